/*
 * Feeds a ViewPager one walkthrough page per drawable resource id in images, each page holding a
 * single image.
 */
package com.evroza.digipartner.Adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evroza.digipartner.R;

import java.util.List;

public class IntroPager extends PagerAdapter {
    Context mContext;
    List<Integer> images;
    LayoutInflater layoutInflater;

    public IntroPager(Context mContext, List<Integer> images) {
        this.images = images;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The inflater is fetched from the context each time a page is built and is kept only in
        // this field.
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.layout_walkthrough, container, false);
        ImageView imageView = view.findViewById(R.id.image);
        imageView.setImageResource(images.get(position));
        // The pager expects instantiateItem to attach the page to the container itself and return
        // a key; here the view is its own key.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Because the key is the view, an identity comparison is enough to match them.
        return view == object;
    }
}

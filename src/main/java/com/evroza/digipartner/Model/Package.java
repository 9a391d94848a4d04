/*
 * Describes a package that can be sold, with a header, description, GST text, an int image value
 * and an ordered list of duration options. Each Durations entry holds its label, views and leads,
 * and inside and outside amounts with matching actual amounts, all as strings. A screen can list
 * the labels from getDurationNames and then fetch the chosen option with getDuration using the
 * same index.
 */
package com.evroza.digipartner.Model;

import java.util.ArrayList;
import java.util.List;

public class Package {

    private String header;
    private String desc;
    private String gst;
    private int image;
    private List<Durations> durations;

    public Package(String header, String desc, String gst, int image, List<Durations> durations) {
        this.header = header;
        this.desc = desc;
        this.gst = gst;
        this.image = image;
        this.durations = durations;
    }

    public String getHeader() {
        return header;
    }

    public String getDesc() {
        return desc;
    }

    public String getGst() {
        return gst;
    }

    public int getImage() {
        return image;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this package.
     */
    public List<Durations> getDurations() {
        return durations;
    }

    /**
     * The position must be from 0 to size minus 1, or List.get throws IndexOutOfBoundsException.
     */
    public Durations getDuration(int position) {
        return durations.get(position);
    }

    /**
     * Keeps the list order, so index i of the result matches getDuration(i). For example, options
     * labelled "1 Month" and "3 Months" give ["1 Month", "3 Months"]. An empty durations list
     * gives an empty list.
     */
    public List<String> getDurationNames() {
        List<String> durationList = new ArrayList<>();
        for (Durations duration : getDurations())
            durationList.add(duration.duration);
        return durationList;
    }

    public static class Durations {

        private String duration, views, leads, amountInside, amountOutside, actualAmountInside, actualAmountOutside, amount, actualAmount;

        /**
         * The inside and outside amounts come in pairs, each with an actual amount next to it.
         * Values are kept as strings, unparsed.
         */
        public Durations(String duration, String views, String leads, String amountInside, String amountOutside, String actualAmountInside, String actualAmountOutside) {
            this.duration = duration;
            this.views = views;
            this.leads = leads;
            this.amountInside = amountInside;
            this.amountOutside = amountOutside;
            this.actualAmountInside = actualAmountInside;
            this.actualAmountOutside = actualAmountOutside;
        }

        public String getDuration() {
            return duration;
        }

        public String getViews() {
            return views;
        }

        public String getLeads() {
            return leads;
        }

        public String getAmount() {
            return amount;
        }

        public String getActualAmount() {
            return actualAmount;
        }

        public String getAmountInside() {
            return amountInside;
        }

        public String getAmountOutside() {
            return amountOutside;
        }

        public String getActualAmountInside() {
            return actualAmountInside;
        }

        public String getActualAmountOutside() {
            return actualAmountOutside;
        }
    }
}

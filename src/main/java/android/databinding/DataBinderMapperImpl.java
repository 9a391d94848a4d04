package android.databinding;

/**
 * The entry point that DataBindingUtil instantiates; it registers the app's mapper, which adds the
 * library's own.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.evroza.digipartner.DataBinderMapperImpl());
  }
}

package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil creates. It adds the app's mapper, and through that
 * mapper's dependencies the mappers of the in-house modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new za.co.elrebex.triplogbookandroid.DataBinderMapperImpl());
  }
}

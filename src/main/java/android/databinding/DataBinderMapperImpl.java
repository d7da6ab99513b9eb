package android.databinding;

/**
 * The mapper that DataBindingUtil creates; it adds this module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new jp.garrevo.shytter.DataBinderMapperImpl());
  }
}

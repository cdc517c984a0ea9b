/*
 * Construction hands the app's own mapper to MergedDataBinderMapper.addMapper; that is the only
 * registration done here.
 */
package androidx.databinding;

/**
 * Entry point that DataBindingUtil instantiates by this name. It merges the app's mapper with the
 * mappers of the libraries that app mapper depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.huoyan.hyspdy.DataBinderMapperImpl());
  }
}

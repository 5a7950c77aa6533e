package androidx.databinding;

/**
 * The app's merged mapper: this app's mapper and, through its collectDependencies, the modules' ones.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.evrevik.ttidiom.DataBinderMapperImpl());
  }
}

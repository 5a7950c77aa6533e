package com.garrenex.ttidiom.appcommon;

/**
 * Data-binding mapper of this module, which has no binding layouts: it maps nothing, as the adapters library's.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}

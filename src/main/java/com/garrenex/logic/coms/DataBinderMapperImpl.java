package com.garrenex.logic.coms;

/**
 * Data-binding mapper of this module, which has no binding layouts: it maps nothing, as the adapters library's.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}

/*
 * Carries only the BindingBuildInfo annotation, a build marker for data binding.
 */
package com.evrevik.ttidiom;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {
}

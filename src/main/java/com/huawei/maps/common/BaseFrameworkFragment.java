/*
 * Abstract, empty base class over the AndroidX Fragment; it adds no members.
 */
package com.huawei.maps.common;

import androidx.fragment.app.Fragment;

public abstract class BaseFrameworkFragment extends Fragment {

}

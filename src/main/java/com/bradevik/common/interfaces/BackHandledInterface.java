/*
 * Declares a callback that receives the currently selected BackHandledFragment.
 */
package com.bradevik.common.interfaces;

import com.bradevik.ui.activity.other.fragment.BackHandledFragment;

public interface BackHandledInterface {  
    public abstract void setSelectedFragment(BackHandledFragment selectedFragment);  
}

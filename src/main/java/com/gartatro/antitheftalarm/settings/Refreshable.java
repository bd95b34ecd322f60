/*
 * A single callback, refresh, that receives a Context to work with.
 */
package com.gartatro.antitheftalarm.settings;

import android.content.Context;

public interface Refreshable {

    public void refresh(Context mContext);

}

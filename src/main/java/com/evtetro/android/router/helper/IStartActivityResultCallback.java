/*
 * Receives the result code and data of an activity started for result.
 */
package com.evtetro.android.router.helper;

import android.content.Intent;

public interface IStartActivityResultCallback {
    public void onActivityResult(int resultCode, Intent data);
}

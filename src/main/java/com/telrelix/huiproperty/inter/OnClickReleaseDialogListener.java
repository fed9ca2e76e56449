/*
 * Callback that receives the position of a clicked item in a dialog.
 */
package com.telrelix.huiproperty.inter;

public interface OnClickReleaseDialogListener {
    public void onClickReleaseItem(int position);

}

/*
 * Pins check_type to "1" after all parent extras are read, so any "check_type" extra passed in is
 * ignored.
 */
package com.telrelix.huiproperty.ui.housedelivery.completed;

/**
 * 结构验收结果: the acceptance form for a room's structure check (check_type "1"), opened from
 * StructureDetailActivity with its list item as "model".
 */
public class StructureCommitActivity extends PublicYsActivity {

    @Override
    protected void initIntentData() {
        super.initIntentData();
        check_type = "1";
    }
}

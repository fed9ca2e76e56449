package com.telrelix.huiproperty.model;

import com.telrelix.huiproperty.ui.fee.FeeCharge;

/**
 * The detail of one bill, as GET_FEE_DETAILS returns it. It is the same record as a FeeCharge row
 * of the bill list, so it is one.
 */
public class ModeFeeDetails extends FeeCharge {
}

package com.telrelix.huiproperty.model;

/**
 * A device of the device list. It is the same record as ModelDeviceDetail, so it is one.
 */
public class ModelDevicemange extends ModelDeviceDetail {
}

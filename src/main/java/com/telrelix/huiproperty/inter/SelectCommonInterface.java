/*
 * Marker interface with no methods that makes implementers Serializable.
 */
package com.telrelix.huiproperty.inter;

import java.io.Serializable;

public interface SelectCommonInterface extends Serializable{
}

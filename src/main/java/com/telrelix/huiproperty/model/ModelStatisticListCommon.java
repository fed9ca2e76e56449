/*
 * Empty Serializable type with no fields or methods of its own.
 */
package com.telrelix.huiproperty.model;

import java.io.Serializable;

public class ModelStatisticListCommon implements Serializable {
}

/*
 * Empty base class; subclasses become Serializable simply by extending it.
 */
package com.pelnoro.nsfwlib.model;

import java.io.Serializable;

public abstract class BaseModel implements Serializable {
	private static final long serialVersionUID = 3115221225001335395L;
}

/*
 * Makes the R id available under a name inside this package.
 */
package com.c.a;

import com.selvario.islamkit.R;

/**
 * Resource ids used as view tag keys.
 */
public class ResourceIds
{
	public static final int debug_id = R.id.animator_debug_tracer;
}

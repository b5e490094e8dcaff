/*
 * An empty Serializable type, so an instance can be put in an Intent extra.
 */
package com.au.calbelia.model;

import java.io.Serializable;

public class EndVideoResult implements Serializable
{
}

package app.api.model;

import com.google.api.client.util.s_2;

/**
 * Declares no members of its own; everything comes from the superclass.
 */
public abstract class AbstractGenericData extends s_2 {
}

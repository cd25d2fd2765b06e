/*
 * Adds no members of its own; subclasses get GenericData's key-value map behavior.
 */
package app.api.model;

import com.google.api.client.util.GenericData;

public abstract class AbstractGenericData extends GenericData {
}

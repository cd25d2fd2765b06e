/*
 * Nine plain constants with no fields or behaviour; ThreadGuard's constructor rejects a null one.
 */
package app.cloud;

public enum ChangeEventType
{
    SERVICE, 
    MANUAL, 
    CHANGE_PROFILE, 
    UPDATE_PROFILE, 
    CHANGE_PREFERENCE, 
    CHANGE_PREFERENCE_FORCED, 
    CHANGE_CUSTOM_COLORS, 
    PURCHASE_PRO_VERSION, 
    CHANGE_ALARM_MANAGER;
}

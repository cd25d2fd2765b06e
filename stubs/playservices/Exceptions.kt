// Stand-ins for playservices.PlayServicesRepairableException and playservices.PlayServicesNotAvailableException:
// they are the real com.google.android.gms.common exceptions (the ones ProviderInstaller.installIfNeeded throws).
package playservices

typealias PlayServicesRepairableException = com.google.android.gms.common.GooglePlayServicesRepairableException

typealias PlayServicesNotAvailableException = com.google.android.gms.common.GooglePlayServicesNotAvailableException

// Stand-in for the billing library's API-call log event factory (R8 name telemetry.BillingEvents; billing 6 logs
// one event per API call, 12 being endConnection; 5.1.0 logs none): create(type) gives the event of that type.
package telemetry;

public final class BillingEvents {
    public final int type;

    private BillingEvents(int type) {
        this.type = type;
    }

    public static BillingEvents create(int type) { return new BillingEvents(type); }
}

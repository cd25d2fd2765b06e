// Stand-in for androidx.emoji2.text.t_2, R8's merge of billing's AcknowledgePurchaseParams with its Builder (the
// int is R8's class id: 2 is the params). Both hold the purchase token, e. Only PurchaseTokenConsumer's inlined
// copy of the billing library uses it (GestureService.processPurchase acknowledges through it).
package androidx.emoji2.text;

public final class t_2 {
    public String e;

    public t_2(int classId) {
    }
}

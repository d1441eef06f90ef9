/*
 * Reports a payment event, but only while the tracker's stored state equals its current state. The
 * report's map carries an amount of 0.0 and a currency code, and is then followed by the fixed
 * "xh_paid" tracking event.
 */
package welreno;

import java.util.HashMap;
import java.util.Map;

public abstract class PaymentEventLogger {
  
  public static void logPayment(final String eventName, Map map) {
    if (!ValueUtils.isEqual(tracking.Tracker.state, tracking.Tracker.currentState())) {
      return;
    }
    // A null map is replaced with a new one; a map the caller passes in is modified in place.
    if (map == null) {
      map = new HashMap<Object, Object>();
    }
    map.put("paymentAmount", 0.0);
    // Ordinal 1 gives CNY and 2 gives USD; any other ordinal leaves paymentCurrency unset.
    switch (tracking.CurrencyMapping.ordinals[enums.EnumIndex.of(1)]) {
      case 1:
        map.put("paymentCurrency", "CNY");
        break;
      case 2:
        map.put("paymentCurrency", "USD");
        break;
    }
    ReportDispatcher.postReport(eventName, System.currentTimeMillis(), map);
    tracking.Tracker.send("xh_paid", null);
  }
}

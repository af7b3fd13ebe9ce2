/*
 * Maps status codes from Api to localized strings through the Context's resources.
 */
package unnamed;

import android.content.Context;

import com.bellerix.rrsp.R;
import com.bellerix.rrsp.model.Api;

/**
 * Turns an order status code into its label. Codes without a label are shown as they are.
 */
public final class OrderStatusFormatter {

    private OrderStatusFormatter() {
    }

    public static String format(Context context, String status) {
        // A null status yields null here, because a switch on a null String would throw.
        if (status == null) {
            return null;
        }
        switch (status) {
            case Api.ORDER_STATUS_0:
                return context.getString(R.string.order_detail_order_status_0);
            case Api.ORDER_STATUS_2:
                return context.getString(R.string.order_detail_order_status_2);
            case Api.ORDER_STATUS_3:
                return context.getString(R.string.order_detail_order_status_3);
            case Api.ORDER_STATUS_4:
                return context.getString(R.string.order_detail_order_status_4);
            case Api.ORDER_STATUS_7:
                return context.getString(R.string.order_detail_order_status_7);
            // Any other code, including an empty string, is returned unchanged as its own label.
            default:
                return status;
        }
    }
}

/*
 * Holds a price in micro-units together with its currency and formats it as a currency string for
 * the default locale.
 */
package subscription

import com.solvovia.common.payment.model.RoundMode
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

data class PriceModel(
    val microUnitsPrice: Long,
    val currency: Currency
) {
    private fun RoundMode.toRoundingMode(): RoundingMode = when (this) {
        RoundMode.HALF_UP, RoundMode.NONE -> RoundingMode.HALF_UP
        RoundMode.UP -> RoundingMode.UP
        RoundMode.DOWN -> RoundingMode.DOWN
    }

    /**
     * Divides by one million, then formats the result. For example, 4990000 micro-units in USD
     * give 4.99 with NONE, which keeps the currency's usual fraction digits. The same amount gives
     * 5 with UP or HALF_UP and 4 with DOWN, since those modes allow no fraction digits.
     */
    fun format(roundMode: RoundMode = RoundMode.NONE): String {
        val precision = 1000000L // micro units per currency unit
        return NumberFormat.getCurrencyInstance(Locale.getDefault()).apply {
            currency = this@PriceModel.currency
            setRoundingMode(roundMode.toRoundingMode())
            minimumFractionDigits = 0
            maximumFractionDigits = if (roundMode == RoundMode.NONE) {
                this@PriceModel.currency.defaultFractionDigits
            } else {
                0
            }
        }.format(microUnitsPrice.divideToUnits(precision))
    }

    /**
     * Dividing by a power of ten always terminates, so BigDecimal.divide without a scale does not
     * throw here.
     */
    private fun Long.divideToUnits(divider: Long) = this.toBigDecimal().divide(divider.toBigDecimal())
}

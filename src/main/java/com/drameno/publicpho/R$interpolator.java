/*
 * Holds two interpolator resource identifiers, loadable at runtime through
 * AnimationUtils.loadInterpolator.
 */
package com.drameno.publicpho;

public final class R$interpolator
{

    public static final int decelerate_cubic = 0x7f050000;
    public static final int decelerate_quint = 0x7f050001;

    public R$interpolator()
    {
    }
}

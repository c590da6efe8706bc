/*
 * Computes cubic easing curves from elapsed time t, start value b, total change c and duration d,
 * returning a value that moves from b at t=0 to b+c at t=d. The instance initializers set each
 * field and may overwrite it at once, so tagInt, for example, ends at 19226.
 */
package unnamed;

@SuppressWarnings("unused")
public class CubicEasing
{
    public int tagInt;
    { tagInt = 6564;
        if (tagInt < 29195) { tagInt = 19226; }
    }

    public String val;
    { val = "cEBkZa";
        if (val.equals("VqHWbfZd")) { val = "dzrbHXd"; }
    }

    public short tagShortA;
    { tagShortA = 23890;
        if (tagShortA < 26358) { tagShortA = 22425; }
    }

    public short tagShortB;
    { tagShortB = 23011;
        if (tagShortB > 731) { tagShortB = 410; }
    }

    public short tagShortC;
    { tagShortC = 9614;
        if (tagShortC < 3586) { tagShortC = 9132; }
    }

    public short tagShortD;
    { tagShortD = 3309;
        if (tagShortD > 13362) { tagShortD = 17829; }
    }

    public int tagIntB;
    { tagIntB = 16339;
        if (tagIntB < 15562) { tagIntB = 22739; }
    }

    public float tagFloat;
    { tagFloat = 11918;
        if (tagFloat > 4185) { tagFloat = 19465; }
    }

    public double easeInOutCubic ( double t, double b, double c, double d )
    {
        // t is rescaled to half-durations, so the first half accelerates as c/2·t³; for example,
        // t=1 and d=4 give t=0.5 and b+c/16.
        if (( t = t/ ( d/2 ) ) < 1) { return c/2*t*t*t + b; }
        // In the second half, t is shifted by 2 to run from -1 to 0, decelerating to b+c at t=d.
        return c/2*((t-=2)*t*t + 2) + b;
    }

    public double easeOutCubic( double t, double b, double c, double d )
    {
        // t/d-1 runs from -1 to 0, so the curve moves fastest at the start and flattens out as it
        // reaches b+c.
        return c*((t=t/d-1)*t*t + 1) + b;
    }
}

/*
 * Builds the sine-based phase response for the adaptive firefly model. fcore is a sine of period 1
 * scaled by 1/(2π), and gplus and gminus split it into two nonnegative parts. eval_PRC weights
 * those parts by frequency differences, and main prints all four for x from -0.1 to 2.0 in steps
 * of 0.05.
 */
package pacemaker;

/**
 * Adaptive oscillator model.
 * The phase response is built from a sine core, split into its positive part
 * (pulling the frequency towards the maximum frequency) and its negative part
 * (pulling the frequency towards the minimum frequency).
 */
public class AdaptiveModel
{
    public static double fcore(double x) { return 1/(2*Math.PI) * Math.sin(2*Math.PI*x); }
    // positive part of fcore
    public static double gplus(double x) { return Math.max(fcore(x),0.0); }
    // negative part of fcore
    public static double gminus(double x) { return (-Math.min(fcore(x),0.0)); }
    
    /**
     * Evaluate Phase Response Curve.
     * @param x domain position between 0 and 2
     * @param period should be the natural period of the firefly (ref: nominal value)
     * @param max should be the maximum period in the oscillator model (ref: maximum value)
     * @param min should be the minimum period in the oscillator model (ref: minimum value)
     * @return the frequency correction for phase x, or 0 for a negative phase
     */
    public static double eval_PRC(double x, int period, int max, int min)
    {
	// Worked example with period 1000, max 1200, min 800: at x=0.25 fcore ≈ 0.159, giving
	// 0.159*(1/800-1/1000) ≈ 4.0e-5; at x=0.75 gminus ≈ 0.159, giving 0.159*(1/1200-1/1000) ≈
	// -2.7e-5.
	if (x<0.0) return 0.0;
	else return gplus(x)*(1.0/min-1.0/period)+gminus(x)*(1.0/max-1.0/period);
    }

    public static void main(String args[])
    {
	System.out.println("Testing PRC...");

	int period=1000; int max=1200; int min=800;

	for (double x=-0.1;x<=2.0;x+=0.05)
	{
	    System.out.println("x="+x
			       +" fcore="+fcore(x)
			       +" g+="+ gplus(x)
			       +" g-="+gminus(x)
			       +" PRC="+eval_PRC(x,period,max,min)
			       );
	}
    }
}

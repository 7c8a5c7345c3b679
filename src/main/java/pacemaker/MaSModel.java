/*
 * Implements the Mirollo–Strogatz state curve y = ln(1+x(e^b-1))/b and its inverse. Both clamp to
 * [0,1] and reduce to the identity for b = 0, and main prints the curve for b from 1 to 3.
 */
package pacemaker;

/**
 * M.S. model as defined by Mirollo and Strogatz.
 * NOTE: we use x for the phase and y for the state variable.
 * Note that x=(t-last_time)/the constant period
 * Last_time is the last time the state is reinit (.e.g t_flash)
 * Note that for MaS to work, we should have y(x=0)=0 and y(x=1)=1
 * This is true for the expression used here which is y=log(1+x*(e^b-1))/b.
 */

public class MaSModel
{
    public static double eval_PRC(double x, int b_param)
    {
	if (x<0) return 0.0;
	if (x>1) return 1.0;
	if (b_param==0) return x;
	else return 1/(double)b_param*Math.log(1+x*(Math.exp(b_param)-1));
    }
	
    /**
     * Inverse of eval_PRC on [0,1]; example with b=1, y=0.5: (e^0.5-1)/(e-1) ≈ 0.377.
     */
    public static double eval_inverse_PRC(double y, int b_param)
    {
	if (y<0) return 0.0;
	if (y>1) return 1.0;
	if (b_param==0) return y;
	else return (Math.exp(b_param*y)-1)/(Math.exp(b_param)-1);
    }

    public static void main(String args[])
    {
	System.out.println("Testing PRC...");

	for (int b_param=1;b_param<4;b_param++)
	{
            for (double x=0.0;x<2.0;x+=0.1)
	    {
		System.out.println("b="+b_param
				   +" x="+x
				   +" PRC="+eval_PRC(x,b_param)
				   );
	    }
	}
	System.out.println("x=0.991 bug:"+eval_PRC(0.991,4));
    }
}

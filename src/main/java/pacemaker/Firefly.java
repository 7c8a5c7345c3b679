/*
 * Reads the oscillator parameters shared by all firefly models and checks them. The constructor
 * looks the configured species up in Species.data and then reads each parameter, using the species
 * entry as a default when one exists. The MAS and ADAPTIVE extras are read only for those models.
 * Every parameter is static, so all instances share the values from the last constructor run. Both
 * the constructor and clone end in the subclass's initSchedule, so each instance schedules its own
 * first event.
 */
package pacemaker;

import peersim.config.Configuration;
import peersim.config.IllegalParameterException;
import peersim.core.Node;

/**
 * Root class of all firefly models.
 * Main purpose is to factor out parameters which are common to all models.
 */
public abstract class Firefly
{
	/**
	 * Default behavior:
	 * If the name of a species is specified then period, pulse_duration, prep, inert, model, b, 
	 * epsilon, max, min, relaxation are initialized with the values found in class Species for that
	 * species.
	 * The user can override those values by specifying the parameter by hand in the configuration file.
	 * If the name of the species was not specified, then the user MUST give all the parameters.
         */ 

	/* The name of the species. */
	public static final String PAR_SPECIES = "species";
	/**
	 * Upper-cased name, or null when none is configured; static like every parameter below.
	 */
	public static String species;

	/* The period of the oscillator */
	public static final String PAR_PERIOD = "period";
	public static int period;

	/* The (average) pulse duration of the firefly (can be 0 for the idealized firefly) */
	public static final String PAR_PULSE_DURATION = "pulse_duration";
	public static int pulse_duration;

	/* The time after the last cycle start during which a firefly does not correct its clock. */
	public static final String PAR_INERT = "inert";
	public static int inert;

	/* The time before the next flash where a firefly ignores received pulses. */
	public static final String PAR_PREP = "prep";
	public static int prep;

	/* The synchronization model to use: one of ADVANCE,DELAY,MAS,ADAPTIVE */
	/* Also see method receive() of the FireflyProtocol for more explanation.*/
	public static final String PAR_MODEL = "model";
	public static String model;

	/* Parameter b of the MAS model. Ignored if model != MAS */
	public static final String PAR_B = "b";
	public static int b;

	/* Parameter epsilon of the MAS model. Ignored if model != MAS */
	public static final String PAR_EPSILON = "epsilon";
	public static double epsilon;

	/* Parameter 'max' of the Adaptive model. Ignored if model != ADAPTIVE */
	public static final String PAR_MAX = "max";
	public static int max;

	/* Parameter 'min' of the Adaptive model. Ignored if model != ADAPTIVE */
	public static final String PAR_MIN = "min";
	public static int min;

	/* Parameter 'relaxation' of the Adaptive model. Ignored if model != ADAPTIVE */
	public static final String PAR_RELAXATION = "relaxation";
	public static double relaxation;

	/**
	 * @param prefix is the familly to which the class belongs, so it will use parameters in
	 *        familly Firefly
	 */
	public Firefly(String prefix) {

		/* Read the species name and look it up in the Species table */
		String speciesName = Configuration.getString(prefix + "." + PAR_SPECIES, null);
		species = (speciesName == null) ? null : speciesName.toUpperCase();
		int index = -1;
		if (species != null)
		{
		    // Linear search; the first row whose NAME column matches, ignoring case, wins, and
		    // index stays -1 if none does.
		    for (int i=0;i<Species.data.length;i++)
		    {
			if (Species.data[i][Species.NAME].equalsIgnoreCase(species))
			{
			    index=i;
			    break;
			}
		    }
		    // An unknown species is only reported. index stays -1, so every parameter below must
		    // come from the configuration.
		    if (index==-1) System.out.println("ERROR: Inexistant species name: "+species);
		}

		// Pattern used for each parameter: if the species row holds a value, that value is only a
		// default that a configured key overrides; otherwise the key is read with no default.
		// Example: a species period "1000" and no period key gives 1000, and a period key of 900
		// gives 900.
		if (index!=-1 && Species.data[index][Species.PERIOD]!=null) period=Configuration.getInt(prefix + "." + PAR_PERIOD,Integer.parseInt(Species.data[index][Species.PERIOD]));
		else period=Configuration.getInt(prefix + "." + PAR_PERIOD);

		if (index!=-1 && Species.data[index][Species.PULSE_DURATION]!=null) pulse_duration = Configuration.getInt(prefix + "." + PAR_PULSE_DURATION,Integer.parseInt(Species.data[index][Species.PULSE_DURATION]));
		else pulse_duration=Configuration.getInt(prefix + "." + PAR_PULSE_DURATION);

		if (index!=-1 && Species.data[index][Species.PREP]!=null) prep = Configuration.getInt(prefix + "." + PAR_PREP,Integer.parseInt(Species.data[index][Species.PREP]));
		else prep=Configuration.getInt(prefix + "." + PAR_PREP);
		
		if (index!=-1 && Species.data[index][Species.INERT]!=null) inert = Configuration.getInt(prefix + "." + PAR_INERT,Integer.parseInt(Species.data[index][Species.INERT]));
		else inert=Configuration.getInt(prefix + "." + PAR_INERT);

		// Upper-casing lets the comparisons below match whatever case the configuration uses.
		if (index!=-1 && Species.data[index][Species.MODEL]!=null) model = (Configuration.getString(prefix + "." + PAR_MODEL,Species.data[index][Species.MODEL])).toUpperCase();
		else model=(Configuration.getString(prefix + "." + PAR_MODEL)).toUpperCase();
		
		// b and epsilon are read only for MAS, and max, min and relaxation only for ADAPTIVE; for
		// other models these static fields keep whatever value they already hold.
		if (model.equals("MAS")) 
		{
		    if (index!=-1 && Species.data[index][Species.B]!=null) b = Configuration.getInt(prefix + "." + PAR_B,Integer.parseInt(Species.data[index][Species.B]));
		    else b=Configuration.getInt(prefix + "." + PAR_B);
		    
		    if (index!=-1 && Species.data[index][Species.EPSILON]!=null) epsilon = Configuration.getDouble(prefix + "." + PAR_EPSILON,Double.parseDouble(Species.data[index][Species.EPSILON]));
		    else epsilon=Configuration.getDouble(prefix + "." + PAR_EPSILON);
		}

		if (model.equals("ADAPTIVE")) 
		{
		    if (index!=-1 && Species.data[index][Species.MAX]!=null) max = Configuration.getInt(prefix + "." + PAR_MAX,Integer.parseInt(Species.data[index][Species.MAX]));
		    else max=Configuration.getInt(prefix + "." + PAR_MAX);
		    
		    if (index!=-1 && Species.data[index][Species.MIN]!=null) min = Configuration.getInt(prefix + "." + PAR_MIN,Integer.parseInt(Species.data[index][Species.MIN]));
		    else min=Configuration.getInt(prefix + "." + PAR_MIN);

		    if (index!=-1 && Species.data[index][Species.RELAXATION]!=null) relaxation = Configuration.getDouble(prefix + "." + PAR_RELAXATION,Double.parseDouble(Species.data[index][Species.RELAXATION]));
		    else relaxation=Configuration.getDouble(prefix + "." + PAR_RELAXATION);
		}

		/* Validate the parameters */
		if (period<0) throw new IllegalParameterException(PAR_PERIOD, "value < 0");
		if (pulse_duration<0) throw new IllegalParameterException(PAR_PULSE_DURATION, "value < 0");
		if (prep<0) throw new IllegalParameterException(PAR_PREP, "value < 0");
		if (inert<0) throw new IllegalParameterException(PAR_INERT, "value < 0");
		// Any model name other than these four stops construction with an exception.
		if (model.equals("ADVANCE") || model.equals("DELAY") || model.equals("MAS") || model.equals("ADAPTIVE")) 
		{
		    // ok.
		} 
		else throw new IllegalParameterException(PAR_MODEL, "acceptable values are ADVANCE,DELAY,MAS,ADAPTIVE");
		if (model.equals("MAS"))
		{
		    if (b<0) throw new IllegalParameterException(PAR_B, "value < 0");
		    // epsilon is added to the MAS state on every received pulse, so it is kept within
		    // [0,1].
		    if (epsilon<0 || epsilon>1) throw new IllegalParameterException(PAR_EPSILON, "value out of [0,1]");
		}
		if (model.equals("ADAPTIVE"))
		{
		    // For ADAPTIVE the order min <= period <= max with min >= 0 is required, so in
		    // eval_PRC the factor 1/min-1/period is >= 0 and 1/max-1/period is <= 0.
		    if (max<period) throw new IllegalParameterException(PAR_MAX, "value < period");
		    if (min>period) throw new IllegalParameterException(PAR_MIN, "value > period");
		    if (min<0) throw new IllegalParameterException(PAR_MIN, "value < 0");
		}
		// Schedules the first event for the node current in CommonState; this runs before the
		// subclass constructor body runs.
		initSchedule();
	}

	/**
	 * Clones the protocol and schedules the first event of the clone.
	 */
	public Object clone() {
		Firefly f = null;
		try {
			// super.clone copies fields shallowly; each copy then schedules its own first event
			// through initSchedule.
			f = (Firefly) super.clone();
		}
		catch (CloneNotSupportedException e) {} 
		f.initSchedule();
		return f;
	}

	/**
	 * Initialize the scheduling of the first event of the node.
	 */
	public abstract void initSchedule();

	/**
	 * Action to perform after each period, eg. broadcast a signal
	 */
	public abstract void doFlash();

	/**
	 * Action to perform upon receiving a pulse. In particular, the nature of this action
	 * betrays the model of pulse emission. See protocol implementations for more info.
	 */
	public abstract void receive(Node src, int pid, Object body);
}

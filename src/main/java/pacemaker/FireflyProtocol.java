/*
 * Runs one firefly as an event-driven protocol. A Timer with timestamp 0 marks birth and schedules
 * the first flash after start ticks. Each valid Timer calls doFlash, which sends Pulses through
 * the transport, and then schedules the next Timer one rounded adjustable_period later. Incoming
 * Pulses go to receive, which applies the configured model. A change increments timestamp and
 * schedules a fresh Timer, so only the newest Timer acts.
 */
package pacemaker;

import peersim.config.Configuration;
import peersim.config.FastConfig;
import peersim.core.CommonState;
import peersim.core.Linkable;
import peersim.core.Node;
import peersim.edsim.EDProtocol;
import peersim.edsim.EDSimulator;
import peersim.transport.Transport;

public class FireflyProtocol extends Firefly implements EDProtocol
{
	/**
	 * The start time of the first flash. If -1, the protocol chooses a random number
	 * between 0 and its period to start flashing.
	 */
        public static final String PAR_START = "start";
        /**
         * Delay from birth to the first flash; -1 means it is drawn from [0, period) at birth.
         */
        public int start;	

	/**
	 * The maximum number of random neighbors to spread the pulse to.
	 * If negative, the pulse is sent to all neighbors.
	 */
	public static final String PAR_FANOUT = "fanout";
	private int fanout;

	/**
	 * Number of cycles during which a node born after time 0 does not emit pulses.
	 */
	public static final String PAR_HEAR = "hear";
	/**
	 * The default of -1 lets a node born later emit from its first flash, since cycle is never
	 * below 0.
	 */
	private int hear;

	/*
	 * Notes about how to approach the timer mechanism.
	 * Changes to the period will occur at arbitrary points in the timer stream, 
	 * before the next timer or pulse event has occured. In order to update the
	 * schedule to account for that, unwanted messages must be stopped.
	 * In this version, the timer is a one-shot.
	 * When an action (= a received pulse) resets the period of the node in any way, 
	 * the timestamp field of the node is incremented. When the node sends its timer
	 * event, this event has its timestamp value set to the current value of the 
	 * node. If the latter is different from the event's timestamp, the event is
	 * skipped and the loop does not trigger.
	 */

	/**
	 * Number of firefly cycles.
	 */	
	public int cycle=0;
	/**
	 * Identifier of the currently valid timer event; older timer events are ignored.
	 */
	public int timestamp=0;
	/**
	 * Time of the last cycle change. Used to trigger model-dependent behaviour
	 */
	public long last_cycle_time=0;
	/**
	 * Expected time of the next cycle change.
	 */
	public long next_cycle_time=0;
	/**
	 * Time of the last flash, used to record the time between flashes.
	 */
	public long last_flash_time=0;
	/**
	* This is the naked period manipulated by the synchronization algorithm.
	* When scheduling events, one should round() its value to obtain the event's dt.
	*/
	public double adjustable_period=0;
	/**
	* Time when a stimulus (pulse) was received most recently.
	* Set in the ADAPTIVE model only.
	*/
	public long last_stimulus_time=0;

	/**
	 * The birth time of the FF. The protocol may start flashing only at birth+start_time.
	 * Also see detail in processEvent.
	 */
	public long birth=0;
	
       // Debug. Number of pulses we received, regardless of inert logic.
       public int n_received=0;

	/** 
	 * Getter for the current adjustable period.
	 */
	public double getAdjustable_period() { return adjustable_period; }

	/* -------------------------------------------------------------------------- */

	/** linkable identifier */
	public static int lid;

	/** transport layer identifier */
	public static int tid;

	/** protocol identifier */
	public static int pid;

	/** Buffer of neighbor indices used to pick random distinct neighbors */
	private static int[] buffer = new int[200];

	/*
	 * Constructor
	 */
	
	/**
	 * @param prefix is the familly to which the class belongs, so it will use parameters in familly FireflyProtocol
	 */
	public FireflyProtocol(String prefix) {
		super(prefix);
		/* Initialize the Linkable protocol used for neighbor proximity */
		pid = CommonState.getPid();
		// lid, tid and pid are static, so the last constructed instance sets them for all
		// instances.
		lid = FastConfig.getLinkable(pid);
		tid = FastConfig.getTransport(pid);
		
		/* Initialize this protocol specific parameters */
		start = Configuration.getInt(prefix + "." + PAR_START,-1);
		fanout = Configuration.getInt(prefix + "." + PAR_FANOUT,-1);
		hear = Configuration.getInt(prefix + "." + PAR_HEAR,-1);
		// Starts at the nominal period; only the ADAPTIVE model and setPeriod change it
		// afterwards.
		adjustable_period = period;
	}

	public void initSchedule() {
		Node me = CommonState.getNode();
		// A Timer 0 with zero delay makes processEvent record the birth time and schedule the
		// first flash.
		EDSimulator.add(0, new Timer(0), me, CommonState.getPid());
	}

	/* 
	 * Setters.
	 */
	public void setStart(int s) { start = s; }

	// This setter bypasses the synchronization logic.
	public void setPeriod(int p) { adjustable_period = p; }

	public void doFlash() {

		long now = CommonState.getTime();

		// Before the node's own first flash time no pulse is sent, though processEvent still
		// advances the counters.
		if (now<birth+start) return;

		Node me = CommonState.getNode();
		Linkable link = (Linkable) me.getProtocol(lid);
		
		int degree=link.degree();
		
		// A node without neighbors prints its degree and sends nothing; the flash is not recorded.
		if (degree<=0) { System.out.print("degree "+degree); return; }
 
		/*
		 * Transport used to send the pulse to the neighbors.
		 * Remark: tid is public static.
		 */
		Transport transport = (Transport)me.getProtocol(tid);

		/* If the node is not ready to send, bail */
		// A node born after time 0 stays silent during its first 'hear' cycles.
		if (cycle<=hear && birth>0) return;

		// Record time spent between flashes
		EmissionObserver.addFlash(now,now-last_flash_time);
		// The first recorded interval runs from time 0, since last_flash_time starts at 0.
		last_flash_time=now;

		/* Send the pulse to neighbors, if the linkable provides any of course. */
		if (fanout<0) 
		{
		    for (int i = 0; i < link.degree(); ++i) 
		    {
			Node remote = link.getNeighbor(i);
			transport.send(me, remote, new Pulse(me,this), CommonState.getPid());			
		    }
		}
		else 
		{
		    // Pick the neighbors in random order from the buffer of indices.
		    if (degree>buffer.length) buffer=new int[degree];
                    for (int i=0;i<degree;i++) buffer[i]=i;
		    int size=degree;
                    int n=Math.min(size,fanout);
		    // Partial Fisher-Yates draw: r picks one of the size unused indices, and the swap
		    // below removes it. Example with degree 4 and fanout 2: r=1 sends to neighbor 1 and
		    // leaves buffer [0,3,2]; r=1 again sends to neighbor 3.
		    for (int i=0;i<n;i++)
		    {
			// Send to a randomly selected neighbor not yet chosen.
		        int r=CommonState.r.nextInt(size); 
		        Node remote=link.getNeighbor(buffer[r]);
		        transport.send(me, remote, new Pulse(me,this), CommonState.getPid());
			buffer[r]=buffer[--size]; // replace the chosen index with the last remaining one.
		    }
		}
	}

	public void processEvent( Node node, int pid, Object event ) 
	{
		if (event instanceof Timer) 
		{
			int t=((Timer)event).timestamp;

			// Trigger birth of the FF.
			if (t==0)
			{
			    // Timer 0 is handled whatever the current timestamp, so each one, including the
			    // one a clone schedules, resets birth and restarts the countdown.
			    birth=CommonState.getTime();
			    // If start time was not specified, choose a random value
			    if (start==-1)
			    {
				// nextInt(period) draws from [0, period), so period must be positive here.
				start=CommonState.r.nextInt(period);
			    }
			    // This assignment is needed to trigger the b/c of the FF
			    next_cycle_time=start+period;
			    // Schedule the actual b/c of the first flashing
			    timestamp=1;
			    // Timestamp 1 makes this the valid Timer; a pulse handled before it fires
			    // increments timestamp and cancels it.
			    EDSimulator.add(start, new Timer(1), node, pid);  
			    return;
			}

			// This event is still valid.
			if (t==timestamp)
			{
			    // Timers whose timestamp no longer matches were superseded by a pulse and are
			    // dropped.
			    doFlash();
			    /* Update the number of 'cycles' */
			    cycle++;
			    timestamp++;

			    /* Update the clock */
			    last_cycle_time=CommonState.getTime();
			    next_cycle_time=last_cycle_time+Math.round(adjustable_period);
			    
			    /* Prepare the next loop */
			    EDSimulator.add(Math.round(adjustable_period), new Timer(timestamp), node, pid);
			}
		}

		/* The event received is either a Pulse from another node */
		else if (event instanceof Pulse) 
		{
		    // Pulses go to receive with the static protocol id; any other event type is ignored.
		    this.receive(node, FireflyProtocol.pid, event);
		}
	}

	/**
	 * Update agent's synchronization state.
	 * Initialized by the receiving of a pulse.
	 * Some updates may occur through the timer.
	 *
	 * Notation: NEXT = next_cycle_time;
	 * T_last = last update of the cycle (initial value=0, updated after each flash);
	 *
	 * Synchronizing models:
	 * (a) ADVANCE (Mirollo and Strogatz):
	 *      if pulse received in ]T_last+inert,NEXT-prep[
	 *         THEN flash now and restart the cycle
	 * (b) DELAY:
	 *      if pulse received in ]T_last+inert,NEXT-prep[
	 *         THEN restart the cycle without flashing
	 * (c) MaS Model
	 *      the phase is advanced through the PRC; the node flashes if the state reaches 1
	 * (d) ADAPTIVE
	 *      the period is adjusted according to the phase of the received pulse
	 */
	public void receive(Node node, int pid, Object event)
        {
		long now = CommonState.getTime();

                // Pulses are counted before the start check, so early pulses are counted but
                // otherwise ignored.
                n_received++;
		// No point wasting CPU cycles if you're not started yet.
		if (now<birth+start) return;

		if (model.equals("ADVANCE")) 
		{
		 	// Update the clock only if the pulse is far enough of the next flash
		 	// i.e. we are in state sync
		 	// NOTE: Be sure to compare times obtained through the same function!
		 	if ((now>last_cycle_time+inert)  && (now<next_cycle_time-prep))
		 	{ 
		 		// The window is open, so a pulse exactly at last_cycle_time+inert or
		 		// next_cycle_time-prep is ignored. On a hit the node flashes now, cancels the
		 		// pending Timer by incrementing timestamp and restarts a full nominal period.
		 		doFlash();
				cycle++;
				timestamp++;

				// Update the clock.
				last_cycle_time=now;

				// No need for adjustable_period: firefly is just revertive.
				next_cycle_time=now+period;
				EDSimulator.add(period, new Timer(timestamp), node, pid);
		 	}	
		}

		if (model.equals("DELAY")) 
		{
			if ((now>last_cycle_time+inert) && (now<next_cycle_time-prep))
			{
				// This erases the previous timer event.
				cycle++;
				// Same window as ADVANCE, but the cycle restarts at now without a flash, so the
				// next flash comes one nominal period after the pulse.
				timestamp++;
				last_cycle_time=now;
				// No need for adjustable_period: firefly is just revertive.
				next_cycle_time=now+period;
				EDSimulator.add(period, new Timer(timestamp), node, pid);
			}	
		}

		if (model.equals("MAS")) 
		{
		        // Unlike the other models, MAS applies no inert or prep window. Example with b=1,
		        // epsilon 0.1, half a period elapsed: ln(1+0.5(e-1)) ≈ 0.620, so W ≈ 0.720.
		        double wactive=((double)(now-last_cycle_time))/period;
		        double W=MaSModel.eval_PRC(wactive,b)+epsilon;
			
			// Case of an advancing update.
			if (W<1)
			{
                                // The inverse maps W back to an elapsed fraction, and
                                // last_cycle_time is moved back to match. Continuing with period
                                // 1000: (e^0.72-1)/(e-1) ≈ 0.614, truncated to 613 ticks, so the
                                // next Timer is 387 ticks away.
                                double wact_px=MaSModel.eval_inverse_PRC(W,b);
                                long virtual_elapsed_time=(long)(wact_px*period);
				long remaining_time=period-virtual_elapsed_time;

				timestamp++;
				last_cycle_time=now-virtual_elapsed_time;
				next_cycle_time=now+remaining_time;
				EDSimulator.add(remaining_time, new Timer(timestamp), node, pid);
			}
			else
			{
				// Case of a flashing update
				doFlash();
				// W of 1 or more means the state reached the threshold: the node flashes at once
				// and restarts a full period.
				cycle++;
				timestamp++;
	
				// Update the clock.
				last_cycle_time=now;
	
				// No need for adjustable_period: firefly is just revertive.
				next_cycle_time=now+period;
				EDSimulator.add(period, new Timer(timestamp), node, pid);
			}
	 	}

		if (model.equals("ADAPTIVE")) 
		{
			double phase=((double)(now - last_cycle_time))/adjustable_period;

			// freq=1/period goes in the same direction as the PRC.
			double freq=1/adjustable_period;
			double max_freq=1/((double)min);
			double min_freq=1/((double)max);
			double nat_freq=1/(double)period;
			// adjustable_period*freq is 1 up to rounding, so the curves are evaluated at phase+1.
			// relaxation pulls freq towards the natural frequency, the gplus term pulls it towards
			// 1/max and the gminus term pulls it towards 1/min.
			double next_freq=freq+relaxation*(nat_freq-freq)+AdaptiveModel.gplus(phase+adjustable_period*freq)*(min_freq-freq)+AdaptiveModel.gminus(phase+adjustable_period*freq)*(max_freq-freq);

			// Example with period and adjustable_period 1000, max 1200, relaxation 0, pulse 250
			// ticks in: gplus(1.25) ≈ 0.159, next_freq ≈ 0.001-0.159*(0.001-1/1200) ≈ 0.000973, so
			// next_period ≈ 1027.
			double next_period=1/next_freq;
			double adjustment=next_period-adjustable_period;
			// Ticks left until the pending Timer, computed before adjustable_period is replaced.
			long remaining_time=Math.round(adjustable_period)-(now-last_cycle_time);
			adjustable_period=next_period;
			last_stimulus_time=now;
			// Optimization: don't waste time on wakeups if the adjustment is too small.
			if (Math.round(adjustment)!=0)
			{
				// If the rounded adjustment is 0, the pending Timer stays even though the period
				// has changed. If the cycle is already over, the node flashes now. Otherwise, in
				// the example, a new Timer fires 750+27=777 ticks away.
				if (remaining_time+Math.round(adjustment)<=0)
				{
	    				doFlash();
					cycle++;
					timestamp++;
					last_cycle_time=now;
					next_cycle_time=now+Math.round(adjustable_period);
					EDSimulator.add(Math.round(adjustable_period), new Timer(timestamp), node, pid);
				}
				else
				{
					timestamp++;
					// last_cycle_time and next_cycle_time stay as they were; only the firing time
					// moves by the rounded adjustment.
					EDSimulator.add(remaining_time+Math.round(adjustment), new Timer(timestamp), node, pid);
				}
			}
		}
        }
	
}

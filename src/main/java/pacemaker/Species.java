/*
 * Keeps a fixed table of settings for each named species, one row per name. Every value is stored
 * as a string, and null marks a setting that the row leaves unset. The int constants give the
 * column positions, so a field is read as data[row][COLUMN]. The main method only exercises the
 * shared PeerSim random generator: it draws one bounded long from it and prints the result.
 */
package pacemaker;

import peersim.core.CommonState;

public class Species {
    /**
     * Column indexes into each row of data, in the same order as the header comment inside the
     * table. For example, data[0][MAX] is "1150000" and data[0][MODEL] is "ADAPTIVE". Rows are
     * read by position, so every row must keep all eleven entries in this order, including the
     * nulls.
     */
    public static int NAME = 0, PERIOD = 1, PULSE_DURATION = 2, PREP = 3, INERT = 4, MODEL = 5, B = 6, EPSILON = 7, MAX = 8, MIN = 9, RELAXATION = 10;
    
   
    /**
     * Numeric settings are decimal strings, and model settings are labels such as ADAPTIVE, DELAY,
     * MAS or ADVANCE. In every row that sets both MIN and MAX, PERIOD lies within that range.
     * DEFAULT gives 850000 < 1000000 < 1150000, and MALACCAE_3 sits exactly on its MAX of 600000.
     */
    public static final String [][] data = {
		/* name, period, pulse_duration , prep, inert, model, b, EPSILON, max, min, relaxation */		
		{"DEFAULT",			"1000000",	"50000",	"80000",	"200000",	"ADAPTIVE",		"1",	"0.3",	"1150000",	"850000",	"0.01"},		
		{"MALACCAE_MALAY",	"900000",	"50000",	null,		null,		"ADAPTIVE",		"1",	"0.3",	"1030000",	"770000",	null},		
		{"MALACCAE_MALAY_2","850000",	"50000",	null,		null,		"ADAPTIVE",		"1",	"0.3",	null,		null,		null},		
		{"MALACCAE_3",		"600000",	"50000",	null,		null,		"ADAPTIVE",		"1",	"0.3",	"600000",	"500000",	null},		
		{"MALACCAE_THAI",	"560000",	"50000",	"70000",	"70000",	"ADAPTIVE",		"1",	"0.3",	"672000",	"448000",	"0.01"},		
		{"CRIBELLATA",		"1000000",	"50",		null,		"200",		"DELAY",		"1",	null,	"1600000",	"800000",	null},		
		{"CRIBELLATA_2",	"1000000",	"50",		null,		"450",		"DELAY",		"1",	null,	null,		null,		null},		
		{"CRIBELLATA_3",	"5000000",	"50",		null,		null,		"DELAY",		"1",	null,	null,		null,		null},		
		{"PUPILLA",			"1000000",	"50",		null,		null,		"MAS",			"1",	"0.3",	"1100000",	"800000",	null},		
		{"TENER",			"270000",	null,		null,		null,		"MAS",			"1",	"0.3",	null,		null,		null},		
		{"TENER_2",			"300000",	null,		null,		null,		"MAS",			"1",	"0.3",	null,		null,		null},		
		{"TENER_3",			"2000000",	null,		null,		null,		"MAS",			"1",	"0.3",	null,		null,		null},		
		{"PYRALIS",			"6000000",	"600000",	"200000",	"200000",	"ADVANCE",		"0",	null,	null,		null,		null},
		{"FRONTALIS",		"900000",	"27000",	null,		null,		null,			null,	null,	"970000",	"800000",	null},
		{"GREENI",			"1200000",	null,		null,		null,		"DELAY",		null,	null,	null,		null,		null},
		{"GREENI_2",		"5000000",	"150000",	null,		null,		"DELAY",		null,	null,	null,		null,		null},
		{"MACDERMOTTI",		"2300000",	null,		null,		null,		"DELAY",		null,	null,	null,		null,		null},
		{"MACDERMOTTI_2",	"2000000",	null,		null,		null,		"DELAY",		null,	null,	null,		"1625000",	null},
		{"MACDERMOTTI_3",	"6000000",	"177000",	null,		null,		"DELAY",		null,	null,	null,		null,		null},
		{"CONSANGUINEOUS",	"5082000",	"200000",	null,		null,		"DELAY",		null,	null,	null,		null,		null},
		{"VERSICOLOR",		"240000",	"100000",	null,		null,		null,			null,	null,	null,		null,		null},
		{"VALIDA",			"33000",	null,		null,		null,		null,			null,	null,	null,		null,		null},
		{"CONCISUS",		null,		null,		null,		null,		"ADVANCE",		null,	null,	null,		null,		null},
		{"KNULLI",			null,		null,		null,		null,		null,			null,	null,	null,		null,		null},
		{"CAROLINUS",		"12000000",	"200000",	null,		"4000000",	null,			null,	null,	null,		null,		null},
		{"CRUCIATA",		null,		null,		null,		null,		null,			"1",	null,	null,		null,		null},
		{"CONSIMILIS",		"3300000",	"70000",	null,		"236000",	"ADVANCE",		null,	null,	null,		null,		null},
		{"PALLENS",			null,		null,		null,		null,		null,			null,	null,	null,		null,		null},
		{"MARGINELLUS",		"2800000",	"400000",	null,		null,		null,			null,	null,	null,		null,		null},
		{"SABULOSUS",		"3800000",	"177000",	null,		null,		null,			null,	null,	null,		null,		null},
		{"PYRALIS_2",		"5600000",	"700000",	null,		null,		null,			null,	null,	null,		null,		null},
		{"UMBRATUS",		"6700000",	"500000",	null,		null,		null,			null,	null,	null,		null,		null},
		{"COLLUSTRANS",		"2200000",	"384000",	null,		null,		null,			null,	null,	null,		null,		null},		
		{"IGNITUS",			"5000000",	"300000",	null,		null,		null,			null,	null,	null,		null,		null},		
    };

    /**
     * Prints a banner, then a draw from CommonState.r bounded by 1150000 (the same number as
     * DEFAULT's MAX entry), shown next to that bound.
     */
    public static void main(String[] args) {
	System.out.println("Testing Species.java...");
	
	long d = 1150000L;
	
	
	// The printed draw depends on how CommonState.r has been seeded, so repeated runs can print
	// different values.
	System.out.println("d= "+d+" nextLong="+CommonState.r.nextLong(d));
	
    }
	
}

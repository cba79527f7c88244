package de.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The units that /tempban accepts, each with its short name, its length in seconds and its German
 * name.
 */
public enum BanUnit {
	SECOND("sec", 1, "Sekunde(n)"),
	MINUTE("min", 60, "Minute(n)"),
	HOUR("hour", 60*60, "Stunde(n)"),
	DAY("day", 24*60*60, "Tag(e)"),
	WEEK("week", 7*24*60*60, "Woche(n)");

	private String shortcut;
	private long toSecond;
	private String name;

	private BanUnit(String shortcut, long toSecond, String name) {
		this.shortcut = shortcut;
		this.toSecond = toSecond;
		this.name = name;
	}

	public long getToSecond() {
		return toSecond;
	}

	public String getName() {
		return name;
	}

	/**
	 * The short names, in lowercase.
	 */
	public static List<String> getUnitsAsString() {
		List<String> units = new ArrayList<>();
		for (BanUnit unit : values()) {
			units.add(unit.shortcut);
		}
		return units;
	}

	/**
	 * The unit of that short name whatever its case, or null.
	 */
	public static BanUnit getUnit(String unit) {
		for (BanUnit banUnit : values()) {
			if (banUnit.shortcut.equalsIgnoreCase(unit)) {
				return banUnit;
			}
		}
		return null;
	}
}

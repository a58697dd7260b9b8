/*
 * Plain record of a school's name, number and distance with public fields and no getters; distance
 * stays 0.0 when the two-argument constructor is used.
 */
package com.bradevik.common.bean;

public class SchoolInfo {
	public double distance;
	public String name;
	public String no;
	public SchoolInfo() {
	}
	public SchoolInfo(String name, String no) {
		super();
		this.name = name;
		this.no = no;
	}
	public SchoolInfo(String name, String no, double distance) {
		super();
		this.name = name;
		this.no = no;
		this.distance = distance;
	}
	@Override
	public String toString() {
		return "SchoolInfo [name=" + name + ", no=" + no + ", distance=" + distance + "]";
	}
	

}

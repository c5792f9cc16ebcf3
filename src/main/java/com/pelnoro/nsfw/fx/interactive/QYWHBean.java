/*
 * Plain holder of two public string fields, jbnr and jbdh, with a getter and a setter for each.
 */
package com.pelnoro.nsfw.fx.interactive;

public class QYWHBean
{
	public String jbnr;
	public String jbdh;
	public String getJbnr() 
	{
		return jbnr;
	}
	public void setJbnr(String jbnr) 
	{
		this.jbnr = jbnr;
	}
	public String getJbdh() 
	{
		return jbdh;
	}
	public void setJbdh(String jbdh) 
	{
		this.jbdh = jbdh;
	}

	
}

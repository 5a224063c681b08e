/*
 * Shows the effect-picker layout and does no other setup. Eight public handlers, firsteffect
 * through eighteffect, accept the tapped View and have empty bodies, so tapping them changes
 * nothing.
 */
package mg.mirror.photo.reflection;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class Neweffect extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_neweffect);
	}
	
	public void firsteffect(View view)
	{
		
	}
	
	public void secondeffect(View view)
	{
		
	}
	
	public void thirdeffect(View view)
	{
		
	}
	
	public void foureffect(View view)
	{
		
	}
	
	public void fiveeffect(View view)
	{
		
	}
	
	public void sixeffect(View view)
	{
		
	}
	
	public void seveneffect(View view)
	{
		
	}
	
	public void eighteffect(View view)
	{
		
	}
	
}

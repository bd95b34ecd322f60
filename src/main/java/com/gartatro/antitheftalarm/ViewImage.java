package com.gartatro.antitheftalarm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ViewImage extends Activity {
	Bitmap bmp;
	ImageView imageview;
	TextView text;
	ImageView delbtn, sharebtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try
		{
			super.onCreate(savedInstanceState);
			try
			{
			// Layout errors are swallowed; the findViewById calls below would then return null and
			// the next call throws into the outer catch.
			setContentView(R.layout.view_image);  }
			catch (Exception e)
			{}

			Intent i = getIntent();
			// Needs extras "position" and "filepath"; if either is missing the exception is caught
			// below and the screen stays empty.
			final int position = i.getExtras().getInt("position");
			final String[] filepath = i.getStringArrayExtra("filepath");
			imageview = findViewById(R.id.full_image_view);
			
			//share btn
			sharebtn = findViewById(R.id.sharebutton);
			try
			{
			// bmp is only set further down, but clicks arrive after onCreate returns; if decoding
			// failed, compress throws and nothing is shared.
			sharebtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					try 
					{
						 Intent share = new Intent(android.content.Intent.ACTION_SEND);
						 share.setType("image/*"); 
						   
						  String filename= (Environment.getExternalStorageDirectory()
                          +"/Selfie With Lovely Girls/").toString();
						  
						  File filenew = new File(filename);
	    					try
	    					{
	    					if(!filenew.exists())
	    					{
	    						filenew.mkdirs();// creating directory on sdcard
	    					} 
	    					}
	    					catch(Exception e){}
	    					// File name is the current time in milliseconds, so each share writes
	    					// a new file; the delete below only matters for two shares in the same
	    					// millisecond.
	    					filename=filename+String.valueOf(System.currentTimeMillis())+".jpeg"; // set the name of picture
	    					
	    					File file = new File(filename);
		    				if(file.exists())
		    				{
		    					file.delete();
		    				}
	    					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	    					// Quality 40 on the 0–100 JPEG scale; the shared file is a re-encode
	    					// of the decoded bitmap, not a copy of the original file. It is encoded
	    					// before the file is made, so a failed decode leaves no empty file.
	    					bmp.compress(Bitmap.CompressFormat.JPEG, 40, bytes); // convert bitmap to byte array
	    					file.createNewFile(); 
	    					FileOutputStream fo = new FileOutputStream(file);
	    					fo.write(bytes.toByteArray()); // store the bytes to sdcard
	    					fo.close(); //close out stream
	    					
	    					Uri uri = Uri.fromFile(file);
	    					   
	    					share.putExtra(Intent.EXTRA_STREAM, uri);
							 startActivity(Intent.createChooser(share, "Share Image via"));
						  
					   }
						catch(Exception ex)
						{} 
					
				}
			}); 
			 
			delbtn = findViewById(R.id.deletebutton); //delete button
			delbtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {  
					try
					{
						// The path is resolved when the button is tapped, before the user
						// confirms.
						final File file = new File(filepath[position]);
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(
								ViewImage.this);
 
					// Setting Dialog Title
					alertDialog.setTitle("Delete Image");

					// Setting Dialog Message
					alertDialog
							.setMessage("Are you Sure Want To Delete permanently");

					// On pressing YES button
					alertDialog.setPositiveButton("YES",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {//click yes button
									// The toast tells whether delete succeeded; this screen then
									// returns to ViewActivity and finishes.
									boolean deleted = file.delete(); 
									try
									{
									Intent i = new Intent(getApplicationContext(), ViewActivity.class); 
									startActivity(i);
									finish();
									} 
									catch(Exception e){}
									
									Toast.makeText(ViewImage.this.getApplicationContext(), deleted ? "Deleted Successfully" : "Could not delete the image", Toast.LENGTH_SHORT).show();
								}
							});

					// on pressing cancel button
					alertDialog.setNegativeButton("NO",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
								}
							});

					// Showing Alert Message
					AlertDialog alertDialog1 = alertDialog.create();
					alertDialog1.show();   
					}
					catch(Exception e){}
					
				}
			});
			}
		catch (Exception e)
		{}
			
			

			
			// decodeFile returns null for a file it cannot read, which leaves the image view
			// empty.
			bmp = BitmapFactory.decodeFile(filepath[position]);  

			imageview.setImageBitmap(bmp);
		}
		catch (Exception e)
		{} 
	}
	/**
	 * Back always opens ViewActivity; super is not called, so this screen is not finished here.
	 */
	public void onBackPressed() {
		startActivity(new Intent(getApplicationContext(), ViewActivity.class));
	}
}

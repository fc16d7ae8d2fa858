/*
 * Bruise sprite for the treatment screen. When it overlaps cxt.r5, it slides the activity's
 * plaster bar into view and enables that bar's touch areas. Its own tag is 0 while attached and 1
 * after detach. The plaster bar's tag latches the slide so it starts only once.
 */
package com.melvomex.doctor.celebrity;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

public class bruise extends Sprite {

	
	String cure;
	TreatmentActivity cxt;
	Rectangle toolrect;
	public bruise(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pSpriteVertexBufferObject,Rectangle tool,TreatmentActivity mycxt) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
		
		// This sets the static asset base path for every later createFromAsset call, so names
		// passed to get_Sprite resolve under "gfx/".
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		cxt=mycxt;

		toolrect=tool;
		cxt=mycxt;
		
	}

	
	@Override
	public void onAttached() {
		this.setTag(0);
		super.onAttached();
	}
	
	@Override
	public void onDetached() {
		
		this.setTag(1);
		super.onDetached();
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		
		
		if(collidesWith(cxt.r5))
		{	
			
			if(cxt.plasterbar.getTag()==0)
			{
				// The tag is latched before the modifier is registered, so later frames of the
				// same overlap do not queue another slide.
				cxt.plasterbar.setTag(1);
			// Moves the bar from y = -940 to y = -40, a 900-unit drop over 1.5 seconds.
			cxt.plasterbar.registerEntityModifier(new MoveYModifier(1.5f, -940, -40,new IEntityModifier.IEntityModifierListener() {
								
				@Override
				public void onModifierStarted(
						IModifier<IEntity> pModifier, IEntity pItem) {
					
					// The sound plays only if this bruise still carries tag 0, meaning it is
					// attached when the slide begins.
					if(Settings.SoundsEnable&&bruise.this.getTag()==0)
					{
					cxt.barse.play();
					}
					
					cxt.coinbox.setVisible(true);
					// Touch areas are registered only when the slide begins, so the bar and
					// cxt.pb1 through cxt.pb6 cannot be tapped until the bruise is reached.
					cxt.scene.registerTouchArea(cxt.plasterbar);
					cxt.scene.registerTouchArea(cxt.pb1);
					cxt.scene.registerTouchArea(cxt.pb2);
					cxt.scene.registerTouchArea(cxt.pb3);
					cxt.scene.registerTouchArea(cxt.pb4);
					cxt.scene.registerTouchArea(cxt.pb5);
					cxt.scene.registerTouchArea(cxt.pb6);

				}
				
				@Override
				public void onModifierFinished(
						IModifier<IEntity> pModifier, IEntity pItem) {
					
				}
			}));
			}}
			
			super.onManagedUpdate(pSecondsElapsed);
		
	}
	
	public  void onResume()
	{
		
	}
	
	public ITextureRegion get_Sprite(int width,int height,String name)
	{
	BitmapTextureAtlas bigTex = new BitmapTextureAtlas(cxt.getTextureManager(), width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	bigTex.load();
	return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bigTex, cxt, name, 0, 0);
	}

}

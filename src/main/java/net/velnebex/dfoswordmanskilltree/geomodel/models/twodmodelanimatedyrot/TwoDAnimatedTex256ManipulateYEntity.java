/*
 * Keeps a short-lived visual entity alive for a counted number of ticks, and carries the texture
 * prefix and tick counters that its renderer turns into a per-tick frame. The server lowers
 * lifetime each tick and removes the entity at zero. The client lowers its own copy but stops at
 * 1. method_5652 saves the texture name, lifetime and maximum lifetime to NBT, and method_5749
 * reads them back. writeSpawnData sends that same NBT in the spawn packet and readSpawnData
 * applies it, so the client starts from the server's current field values, including any set
 * through the setters before spawning.
 */
package net.velnebex.dfoswordmanskilltree.geomodel.models.twodmodelanimatedyrot;

import net.velnebex.dfoswordmanskilltree.entity.EntityExtraSpawnData;
import net.velnebex.dfoswordmanskilltree.entity.ProjectileHelper;
import net.velnebex.dfoswordmanskilltree.geomodel.GeoModelAnimationController;
import net.velnebex.dfoswordmanskilltree.globalmethods.DfoGeneralMethods;
import net.velnebex.dfoswordmanskilltree.globalmethods.EntityMethods;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class TwoDAnimatedTex256ManipulateYEntity extends ProjectileHelper implements GeoEntity, EntityExtraSpawnData
{
	/**
	 * These tracked entries get their defaults in method_5693 and are written whenever NBT is
	 * read, but the getters and the renderer read the plain fields.
	 */
	private static final class_2940<String> TEXTURE_NAME = class_2945.method_12791(TwoDAnimatedTex256ManipulateYEntity.class, class_2943.field_13326);
	private static final class_2940<Integer> LIFETIME = class_2945.method_12791(TwoDAnimatedTex256ManipulateYEntity.class, class_2943.field_13327);
	private static final class_2940<Integer> MAX_LIFETIME = class_2945.method_12791(TwoDAnimatedTex256ManipulateYEntity.class, class_2943.field_13327);
	/**
	 * Texture path prefix. The renderer appends the elapsed tick count and ".png" to it to choose
	 * a frame.
	 */
	private String TextureName = "textures/skillicons/sword/blademaster/blademaster_0_1.png";
	private AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Ticks remaining. Together with MaxLifeTime it gives the frame index MaxLifeTime - lifetime,
	 * e.g. 300 - 295 = 5 after five client ticks.
	 */
	private int lifetime = 300;
	private int MaxLifeTime = 300;
	/**
	 * Single GeckoLib controller, driven by predicate and added in registerControllers.
	 */
	private GeoModelAnimationController<TwoDAnimatedTex256ManipulateYEntity> GeoAnimationController = new GeoModelAnimationController<>(this, "controller", 0, this::predicate,0);
	public GeoModelAnimationController<TwoDAnimatedTex256ManipulateYEntity> getAnimationController() {return this.GeoAnimationController;}
	public TwoDAnimatedTex256ManipulateYEntity(class_1299<? extends ProjectileHelper> pEntityType, class_1937 pLevel) {
		super(pEntityType, pLevel);
		// Sets the inherited no-clip flag.
		this.field_5960 = true;
		this.field_23807 = false;
	}
	public String getTextureName(){return this.TextureName;}
	public void setTextureName(String textureName){this.TextureName = textureName;}
	public int getLifetime(){return this.lifetime;}
	public void setLifetime(int lifetime){this.lifetime = lifetime;}
	public int getMaxLifeTime(){return this.MaxLifeTime;}
	public void setMaxLifeTime(int maxLifeTime){this.MaxLifeTime = maxLifeTime;}
	@Override
	public void method_5773() {
		// Server branch: it counts down and removes the entity once lifetime is 0 or less, so the
		// default 300 lasts 300 ticks and a value already at 0 is removed on the next tick.
		if(!DfoGeneralMethods.isLevelClientSide(EntityMethods.getEntityLevel(this))){
			this.lifetime --;
			if(this.lifetime <= 0){
				EntityMethods.RemoveEntity(this);
			}
		}else if(this.lifetime > 1){
			this.lifetime --;
		}
	}
	// update animation predicate methods in this area:
	protected <E extends TwoDAnimatedTex256ManipulateYEntity> PlayState predicate(AnimationState<E> event) {
		return PlayState.CONTINUE;
	}
	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		controllers.add(this.GeoAnimationController);
	}
	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
	@Override
	protected void method_5693(class_2945.class_9222 syncBuilder) {
		// The defaults match the field initializers: 300 ticks for both counters.
		syncBuilder.method_56912(TEXTURE_NAME, "textures/skillicons/sword/blademaster/blademaster_0_1.png");
		syncBuilder.method_56912(LIFETIME, 300);
		syncBuilder.method_56912(MAX_LIFETIME, 300);
	}
	@Override
	protected void method_5652(class_2487 pCompound) {
		// Calls super first so the inherited data is saved next to these three keys.
		super.method_5652(pCompound);
		pCompound.method_10582("TEXTURENAME", this.TextureName);
		pCompound.method_10569("LIFETIME", this.lifetime);
		pCompound.method_10569("MAXLIFETIME", this.MaxLifeTime);
	}
	@Override
	protected void method_5749(class_2487 pCompound) {
		super.method_5749(pCompound);
		// 8 is the NBT string tag id. A missing or wrongly typed key leaves both the field and the
		// tracked value unchanged.
		if(pCompound.method_10573("TEXTURENAME",8)){
			String TempTexturePath = pCompound.method_10558("TEXTURENAME");
			this.method_5841().method_12778(TEXTURE_NAME,TempTexturePath);
			this.TextureName = TempTexturePath;
		}
		// 99 matches any numeric NBT tag, so a number stored under another numeric type is still
		// read as an int.
		if(pCompound.method_10573("LIFETIME",99)){
			int tempInt = pCompound.method_10550("LIFETIME");
			// Updates the tracked value and the field together so the two copies agree after
			// loading.
			this.method_5841().method_12778(LIFETIME,tempInt);
			this.lifetime = tempInt;
		}
		if(pCompound.method_10573("MAXLIFETIME",99)){
			int tempInt = pCompound.method_10550("MAXLIFETIME");
			this.method_5841().method_12778(MAX_LIFETIME,tempInt);
			this.MaxLifeTime = tempInt;
		}
	}
	@Override
	public void writeSpawnData(class_2540 buffer) {
		// Reuses the NBT save path, so the spawn packet carries exactly what method_5652 writes,
		// including the superclass data.
		class_2487 tag = new class_2487();
		method_5652(tag);
		buffer.method_10794(tag);
	}
	@Override
	public void readSpawnData(class_2540 additionalData) {
		// Reads the single compound that writeSpawnData wrote. method_5749 then restores the
		// texture and counters on the receiving side.
		class_2487 tag = additionalData.method_10798();
		method_5749(tag);
	}
}

/*
 * Holds a GLRender and the filter currently applied to it, and passes filter and
 * direction-detector changes on to the renderer. setFilter must run before release, because
 * release frees the stored filter's non-GL resources after uninitialising the renderer.
 */
package unnamed;

import android.content.Context;

import com.martin.ads.omoshiroilib.flyu.fake.Logger;
import com.martin.ads.omoshiroilib.flyu.fake.LoggerFactory;
import com.martin.ads.omoshiroilib.flyu.openglfilter.detector.DirectionDetector;
import com.martin.ads.omoshiroilib.flyu.openglfilter.gpuimage.base.GPUImageFilter;
import com.martin.ads.omoshiroilib.flyu.openglfilter.gpuimage.base.GPUImageFilterGroupBase;
import com.martin.ads.omoshiroilib.glessential.GLRender;

public class  FilterController {
	private static final Logger logger = LoggerFactory.getLogger();

	public GLRender glRender;
	public GPUImageFilter filter;
	private Context context;
	public GLRender getGLRender(){
		return glRender;
	}

	public void setDirectionDetector(DirectionDetector directionDetector) {
		this.glRender.setDirectionDetector(directionDetector);
	}

	public FilterController(Context context, GLRender glRender) {
		super();
		this.context = context;
		this.glRender=glRender;
	}

	/**
	 * The filter is stored here only so release can free it, and the renderer receives the same
	 * object.
	 */
	public void setFilter(final GPUImageFilterGroupBase filter) {
		this.filter=filter;
		this.glRender.setFilter(filter);
	}
	public void release(){
		glRender.uninit();
		filter.releaseNoGLESRes();
	}
}

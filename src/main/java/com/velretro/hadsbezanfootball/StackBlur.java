/*
 * Blurs a bitmap with a stack blur. A horizontal pass writes each row's blurred red, green and
 * blue into separate arrays. A vertical pass then blurs those columns and writes the pixels back,
 * keeping each pixel's alpha. Both passes slide a window of 2*radius+1 samples with triangular
 * weights and update running sums at each step instead of re-adding the window. Pixels at the
 * edges are repeated past the image bounds.
 */
package com.velretro.hadsbezanfootball;

import android.graphics.Bitmap;

public class StackBlur {
	// Stack blur: returns a blurred copy of the bitmap, or null for a radius below 1
	
	public static Bitmap blur(Bitmap original, int radius)
	{
		int []dv,vmin,pix,r,g,b;
		int[][] stack;
		int stackpointer,stackstart,sir[],yi;
		
		int w = original.getWidth();
		int h = original.getHeight();

		Bitmap newBitmap = original.copy(original.getConfig(), true);

		if (radius < 1) {
			return (null);
		}
		
		// div is the window size and divsum is the total of the weights radius+1-|i|. For radius
		// 1, div is 3, the weights are 1,2,1 and divsum is (4>>1)^2 = 4.
		int wm=w-1,
		hm=h-1,
		wh=w*h,
		div=radius+radius+1,
		divsum=(div+1)>>1;
		divsum*=divsum;
		
		// dv turns a weighted sum back into a channel value by dividing by divsum. The largest sum
		// is 255*divsum, so 256*divsum entries cover every case; for radius 1 the maximum of 1020
		// fits in 1024.
		dv=new int[256*divsum];
		for (int i=0;i<256*divsum;i++){dv[i]=(i/divsum);}
		
		yi=0;
		
		// A ring of div rgb samples, one for each window position, shared by both passes.
		stack=new int[div][3];
		int sr,rr,sg;
		int rsum,gsum,bsum,routsum,goutsum,boutsum,rinsum,ginsum,binsum;
		
		pix = new int[w * h];
		newBitmap.getPixels(pix, 0, w, 0, 0, w, h);

		r=new int[wh];
		g=new int[wh];
		b=new int[wh];
		int pp;
		vmin=new int[Math.max(w,h)];
		
		int ca=radius+1;
		int yw=0;
	
		for (int y = 0; y < h; y++) {
			
			// Primes the window for this row. Position i reads the pixel at i clamped to 0..w-1,
			// rsum holds the weighted total, the in-sums hold the samples right of centre and the
			// out-sums hold the centre and those left of it.
			rinsum=ginsum=binsum=routsum=goutsum=boutsum=rsum=gsum=bsum=0;
			for(int i=-radius;i<=radius;i++)
			{
				stackpointer= radius + i;
				sir = stack[stackpointer];
				pp=pix[yi+Math.min(wm,Math.max(i,0))];
				sr=(pp & 0xff0000) >> 16;
				rr=ca-Math.abs(i);
				sg=(pp & 0x00ff00) >> 8;
				sir[0]=sr;
				sir[1]=sg;
				sir[2]=pp & 0x0000ff;
				
				rsum+=sr*rr;
				gsum+=sg*rr;
				bsum+=sir[2]*rr;
				
				if(i>0){
					rinsum+=sr;
					ginsum+=sg;
					binsum+=sir[2];
				} else {
					routsum+=sr;
					goutsum+=sg;
					boutsum+=sir[2];
				}
			}
			stackpointer=radius;
			
			for (int x = 0; x <w; x++) {
				r[yi]=dv[rsum];
				g[yi]=dv[gsum];
				b[yi]=dv[bsum];
				
				// Subtracting the out-sum lowers by one the weight of every sample at or left of
				// centre, and the oldest sample then leaves the out-sum.
				rsum-=routsum;
				gsum-=goutsum;
				bsum-=boutsum;
				
				stackstart=stackpointer-radius+div;
				sir = stack[stackstart%div];
				
				routsum-=sir[0];
				goutsum-=sir[1];
				boutsum-=sir[2];
				
				// On the first row, vmin caches for each x the column that enters the window,
				// clamped to the last column; later rows reuse it.
				if(y==0)
				{
					vmin[x]=Math.min(x+radius+1,wm);
				}
				pp=pix[yw+vmin[x]];
				
				sir[0]=(pp & 0xff0000) >> 16;
				sir[1]=(pp & 0x00ff00) >> 8;
				sir[2]=pp & 0x0000ff;
				
				rinsum+=sir[0];
				ginsum+=sir[1];
				binsum+=sir[2];
				
				// Adding the in-sum, which now includes the entering sample, raises the weight of
				// each sample right of centre by one. The ring then advances and the new centre
				// moves from the in-sum to the out-sum.
				rsum+=rinsum;
				gsum+=ginsum;
				bsum+=binsum;
				
				stackpointer=(stackpointer+1)%div;
				sir = stack[stackpointer%div];
				
				routsum+=sir[0];
				goutsum+=sir[1];
				boutsum+=sir[2];
				
				rinsum-=sir[0];
				ginsum-=sir[1];
				binsum-=sir[2];
				
				yi++;
			}
			yw+=w;
		}
		// The vertical pass runs the same sliding window down each column of the horizontally
		// blurred r, g and b arrays.
		for (int x = 0; x< w; x++) {
			
			rinsum=ginsum=binsum=routsum=goutsum=boutsum=rsum=gsum=bsum=0;
			int yp=-radius*w;
			
			for(int i=-radius;i<=radius;i++)
			{
				yi=Math.max(0,yp)+x;
				
				sir = stack[i+radius];
				
				sir[0]=r[yi];
				sir[1]=g[yi];
				sir[2]=b[yi];
				
				rr=ca-Math.abs(i);
				rsum+=r[yi]*rr;
				gsum+=g[yi]*rr;
				bsum+=b[yi]*rr;
				
				if(i>0){
					rinsum+=sir[0];
					ginsum+=sir[1];
					binsum+=sir[2];
				} else {
						routsum+=sir[0];
						goutsum+=sir[1];
						boutsum+=sir[2];

				}
								
				// yp steps one row for each i, and max(0, yp) above clamps rows above the top.
				// Once i reaches hm, yp stops advancing, so the remaining positions repeat the
				// last row.
				if(i<hm)
				{
					yp+=w;
				}
			}
			yi=x;
			stackpointer=radius;
			for (int y = 0; y < h; y++) {
				// Alpha comes from the source pixel, and the blurred channels are packed into bits
				// 16, 8 and 0.
				pix[yi]=(0xff000000 & pix[yi]) | (dv[rsum]<<16) | (dv[gsum]<<8 ) | dv[bsum];
				rsum-=routsum;
				gsum-=goutsum;
				bsum-=boutsum;

				stackstart=stackpointer-radius+div;
				sir = stack[stackstart%div];
				
				routsum-=sir[0];
				goutsum-=sir[1];
				boutsum-=sir[2];
				
				if(x==0)
				{
					// Here vmin holds the offset of the row entering the window, clamped to the
					// last row. The array is sized max(w, h) so both passes can share it.
					vmin[y]=Math.min(y+ca,hm)*w;
				}
				pp=x+vmin[y];
				sir[0]=r[pp];
				sir[1]=g[pp];
				sir[2]=b[pp];
				
				rinsum+=sir[0];
				ginsum+=sir[1];
				binsum+=sir[2];
				
				rsum+=rinsum;
				gsum+=ginsum;
				bsum+=binsum;
				
				stackpointer=(stackpointer+1)%div;
				sir = stack[stackpointer];
				
				routsum+=sir[0];
				goutsum+=sir[1];
				boutsum+=sir[2];
				
				rinsum-=sir[0];
				ginsum-=sir[1];
				binsum-=sir[2];
					
				yi+=w;
			}
		}
		
		newBitmap.setPixels(pix, 0, w, 0, 0, w, h);
		return (newBitmap);
	}
}

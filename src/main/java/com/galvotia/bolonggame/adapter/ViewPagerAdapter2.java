/*
 * Pages a fixed list of pre-built views in a ViewPager, with each page's key being the view
 * itself. instantiateItem adds the page's view to the pager at index 0 and returns it, and
 * destroyItem removes it again. isViewFromObject matches by identity, which works because key and
 * view are the same object.
 */
package com.galvotia.bolonggame.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ViewPagerAdapter2 extends PagerAdapter {
  
   // 界面列表  
   private ArrayList<View> pages;  
  
   public ViewPagerAdapter2(ArrayList<View> pages) {
	   super();  
	   this.pages = pages;  
   }

   @Override  
   public Object instantiateItem(ViewGroup container, int position) {
	   ViewPager pViewPager=((ViewPager) container);
	    pViewPager.addView(pages.get(position), 0);
		   return pages.get(position);

   }  
  
   @Override  
   public void destroyItem(ViewGroup container, int position, Object object) {

	   ViewPager pViewPager=((ViewPager) container);
	   pViewPager.removeView(pages.get(position));
   }  
  
   @Override  
   public int getCount() {

	   // A null page list gives zero pages.
	   if(pages!=null)

	   return pages.size(); 

	   return 0;

   }  
  
   @Override  
   public boolean isViewFromObject(View view, Object object) {  
       
       return view == object;  
   }


}

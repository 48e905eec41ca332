/*
 * Caches three lookup tables fetched from the server: hair colors, a general dictionary and card
 * types. Each is held as a static list plus a HashMap from getNum() to getName(). The fetch
 * methods subscribe to an APIFunction request through RetrofitFactory. On success they replace the
 * list reference and rebuild the map; on errors and failures they only show a short toast on the
 * given activity. The getColor, getHas and getCardTypeMini lookups read the map once the list is
 * non-empty. Otherwise they start a fetch and return an empty string, so a caller must ask again
 * after the response arrives to get a name.
 */
package com.lantabex.dog.utils;

import android.annotation.SuppressLint;

import com.lantabex.dog.BaseActivity;
import com.lantabex.dog.entity.BaseEntity;
import com.lantabex.dog.entity.CardEntity;
import com.lantabex.dog.entity.Selectdict;
import com.lantabex.dog.net.APIFunction;
import com.lantabex.dog.net.BaseObserver;
import com.lantabex.dog.net.RetrofitFactory;
import com.lantabex.dog.net.RxUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VarUtils {
	@SuppressLint("UseSparseArrays") 
	private static HashMap<Integer, String>has = new HashMap<>();
	/**
	 * Name by getNum() for the general dictionary, rebuilt from ls on each successful selectdict
	 * response.
	 */
	public static HashMap<Integer, String>lsMap = new HashMap<>();
	public static List<Selectdict> ls=new ArrayList<>();
	
	/**
	 * Name by getNum() for hair colors, kept in step with lsColor by the success handlers.
	 */
	public static HashMap<Integer, String>lsColorMap = new HashMap<>();
	public static List<Selectdict> lsColor=new ArrayList<>();
	
	/**
	 * Returns whatever lsColor references at return time; because onSuccess assigns a new list
	 * rather than filling the old one, a list returned here is not updated by the response this
	 * call started.
	 */
	public static List<Selectdict> getLsNetColor(BaseActivity baseActivity){
    	RetrofitFactory.getInstance().creat(APIFunction.class)
    	.selecthaircolor()
    	.compose(RxUtils.rxSchedulerHelper())
        .subscribe(new BaseObserver<BaseEntity<List<Selectdict>>>(baseActivity) {
            @Override
            public void onSuccess(BaseEntity<List<Selectdict>> t) throws Exception {
                lsColor=t.getResult();	
                // Clearing first drops numbers no longer in the response; on duplicate numbers the
                // later item's name wins.
                lsColorMap.clear();
                for (int i = 0; i < lsColor.size(); i++) {
                	lsColorMap.put(lsColor.get(i).getNum(), lsColor.get(i).getName());
				}
            }

            @Override
            public void onRequestError(String msg) {
                ToastUtil.showShort(baseActivity,msg);
            }

            @Override
            public void onFailure(Throwable e, boolean isNetWorkError) {
                ToastUtil.showShort(baseActivity,e.getMessage());
            }
        });
    	return lsColor;
	}
	private static String getNetColor(BaseActivity baseActivity,int key) {
		RetrofitFactory.getInstance().creat(APIFunction.class)
		.selecthaircolor()
		.compose(RxUtils.rxSchedulerHelper())
        .subscribe(new BaseObserver<BaseEntity<List<Selectdict>>>(baseActivity) {
            @Override
            public void onSuccess(BaseEntity<List<Selectdict>> t) throws Exception {
                lsColor=t.getResult();	
                // An empty response leaves the previous map untouched, unlike getLsNetColor, which
                // clears it in every case.
                if (lsColor.size()>0) {
                	lsColorMap.clear();
                	for (int i = 0; i < lsColor.size(); i++) {
                		lsColorMap.put(lsColor.get(i).getNum(), lsColor.get(i).getName());
					}
                	// The list is now non-empty, so this call takes the map branch rather than
                	// fetching again.
                	getColor(baseActivity, key);
				}
            }

            @Override
            public void onRequestError(String msg) {
                ToastUtil.showShort(baseActivity,msg);
            }

            @Override
            public void onFailure(Throwable e, boolean isNetWorkError) {
                ToastUtil.showShort(baseActivity,e.getMessage());
            }
        });
		return "";
	}
	public static String getColor(BaseActivity baseActivity,int key) {
		// The list's emptiness, not the map's, decides the branch; with a loaded list, a key
		// absent from the map yields null, e.g. key 7 when only numbers 1 and 2 were returned.
		if (lsColor.size()!=0) {
			return lsColorMap.get(key);
		}else {
			getNetColor(baseActivity, key);
		}
		return "";
	}
	/**
	 * The key only feeds the getHas call made after a non-empty response.
	 */
	public static List<Selectdict> getlsNetHas(BaseActivity baseActivity,int key){
    	RetrofitFactory.getInstance().creat(APIFunction.class)
    	.selectdict()
    	.compose(RxUtils.rxSchedulerHelper())
        .subscribe(new BaseObserver<BaseEntity<List<Selectdict>>>(baseActivity) {
            @Override
            public void onSuccess(BaseEntity<List<Selectdict>> t) throws Exception {
                ls=t.getResult();	
                // Cleared before the size check, so an empty response also empties the map while
                // ls becomes the empty list.
                lsMap.clear();
                if (ls.size()>0) {
                	for (int j = 0; j < ls.size(); j++) {
                		lsMap.put(ls.get(j).getNum(), ls.get(j).getName());
					}
                	getHas(baseActivity, key);
				}
            }
            @Override
            public void onRequestError(String msg) {
                ToastUtil.showShort(baseActivity,msg);
            }

            @Override
            public void onFailure(Throwable e, boolean isNetWorkError) {
                ToastUtil.showShort(baseActivity,e.getMessage());
            }
        });
    	return ls;
	}
	private static String getNetHas(BaseActivity baseActivity,int key) {
		RetrofitFactory.getInstance().creat(APIFunction.class)
		.selectdict()
		.compose(RxUtils.rxSchedulerHelper())
        .subscribe(new BaseObserver<BaseEntity<List<Selectdict>>>(baseActivity) {
            @Override
            public void onSuccess(BaseEntity<List<Selectdict>> t) throws Exception {
                ls=t.getResult();	
                lsMap.clear();
                if (ls.size()>0) {
                	for (int j = 0; j < ls.size(); j++) {
                		lsMap.put(ls.get(j).getNum(), ls.get(j).getName());
					}
                	getHas(baseActivity, key);
				}
            }
            @Override
            public void onRequestError(String msg) {
                ToastUtil.showShort(baseActivity,msg);
            }

            @Override
            public void onFailure(Throwable e, boolean isNetWorkError) {
                ToastUtil.showShort(baseActivity,e.getMessage());
            }
        });
		return "";
	}
	public static String getHas(BaseActivity baseActivity,int key) {
		// Same rule as getColor: the first call on an empty cache returns "" and starts getNetHas,
		// and calls after a non-empty response return lsMap.get(key).
		if (ls.size()!=0) {
			return lsMap.get(key);
		}else {
			getNetHas(baseActivity, key);
		}
		return "";
	}
	

	public static List<CardEntity> lsCard=new ArrayList<>();
	public static HashMap<Integer, String>lsCardMap = new HashMap<>();
	public static List<CardEntity> getCardType(BaseActivity baseActivity){
		RetrofitFactory.getInstance().creat(APIFunction.class)
    	.cardtype()
    	.compose(RxUtils.rxSchedulerHelper())
        .subscribe(new BaseObserver<BaseEntity<List<CardEntity>>>(baseActivity) {
            @Override
            public void onSuccess(BaseEntity<List<CardEntity>> t) throws Exception {
                lsCard=t.getResult();
                lsCardMap.clear();
				for (int i = 0; i < lsCard.size(); i++) {
					lsCardMap.put(lsCard.get(i).getNum(), lsCard.get(i).getName());
				}
            }

            @Override
            public void onRequestError(String msg) {
                ToastUtil.showShort(baseActivity,msg);
            }

            @Override
            public void onFailure(Throwable e, boolean isNetWorkError) {
                ToastUtil.showShort(baseActivity,e.getMessage());
            }
        });
    	return lsCard;
	}
	public static String getCardTypeMini(BaseActivity baseActivity,int key) {
		// With no cached cards this fetches via getCardType, whose response fills lsCardMap but
		// triggers no lookup, so "" is returned now and the name only on a later call.
		if (lsCard.size()!=0) {
			return lsCardMap.get(key);
		}else {
			getCardType(baseActivity);
		}
		return "";
	}
}

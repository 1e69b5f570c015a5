/*
 * Replays batch favour changes on the local house stores when a favour task is skipped; handle
 * does nothing. onSkipped takes the house type, action type and id list from the task's mark. It
 * then picks the store and the favour list mark that the data source holds for that house type,
 * and adds each cached house to that list or removes it. The task's own mark only supplies ids and
 * the action; the list that changes is always one taken from the data source.
 */
package com.mellerel.bus.handler;

import com.mellerel.bus.BusModule;
import com.mellerel.bus.list.AddSecondFavorTaskMark;
import com.mellerel.bus.list.AreaHouseFavorTaskMark;
import com.mellerel.bus.list.HouseFavorTaskMark;
import com.mellerel.bus.list.RentalHouseFavorTaskMark;
import com.mellerel.bus.model.HouseDetailInfo;
import com.mellerel.bus.model.RentalHouse;
import com.mellerel.bus.model.SecondHandHouse;
import com.base.lib.AMApplication;
import com.base.lib.task.AppLifecycle;
import com.base.lib.task.Task;

import java.util.List;

/**
 * @类说明: 处理回退结果，处理批量关注
 */

public class BatchCollectHandler extends BaseBusHandler {

    public BatchCollectHandler(AMApplication application, BusModule busModule,
                               AppLifecycle appLifecycle) {
        super(application, busModule, appLifecycle);
    }

    /**
     * Empty, so a handled result changes no store; only a skipped task does.
     */
    @Override
    public void handle(Task task) {

    }

    /**
     * On a skipped task, actionType 1 removes each listed house from the favour list and 2 adds
     * it. houseType 1 uses the second-hand list in getSecondHouseStore, 2 the rental list in
     * getRentalHouseStore, 3 the area list in getAreaHouseStore. The mark must be an AddSecondFavorTaskMark
     * for every house type.
     */
    @Override
    public void onSkipped(Task task) {
        // A task carrying any other mark type throws ClassCastException here.
        AddSecondFavorTaskMark favorTaskMark = (AddSecondFavorTaskMark) task.getTaskMark();
        // A house type other than 1, 2 or 3 matches no branch and nothing changes.
        int houseType = favorTaskMark.getHouseType();// 房屋类型 1二手 2租房 3写字楼
        int actionType = favorTaskMark.getActionType();
        if (houseType == 1) {
            // The list to change is the data source's second-hand favour mark, not the task's
            // mark.
            HouseFavorTaskMark mark = busModule.getDataSource().getHouseFavorTaskMark();
            List<Long> houseIds = favorTaskMark.getHouseIds();
            for (int i = 0; i < houseIds.size(); i++) {
                // getItem gives null for an id not cached in the store, and that id is skipped.
                // For example, with ids [5, 9], action 2 and only house 5 cached, only house 5 is
                // added.
                SecondHandHouse second = (SecondHandHouse) busModule.getSecondHouseStore().getItem(houseIds.get(i));
                if (second != null) {
                    // An action type other than 1 or 2 still runs the loop but changes nothing.
                    if (actionType == 1) {
                        busModule.getSecondHouseStore().removeItem(mark, second);
                    } else if (actionType == 2) {
                        busModule.getSecondHouseStore().addItem(mark, second);
                    }
                }
            }
        } else if (houseType == 2) {
            // Rental favours use the data source's rental favour mark with getRentalHouseStore.
            RentalHouseFavorTaskMark houseFavorTaskMark = busModule.getDataSource().getRentalHouseFavorTaskMark();
            List<Long> houseIds = favorTaskMark.getHouseIds();
            for (int i = 0; i < houseIds.size(); i++) {
                RentalHouse more = (RentalHouse) busModule.getRentalHouseStore().getItem(houseIds.get(i));
                if (more != null) {
                    if (actionType == 1) {
                        busModule.getRentalHouseStore().removeItem(houseFavorTaskMark, more);
                    } else if (actionType == 2) {
                        busModule.getRentalHouseStore().addItem(houseFavorTaskMark, more);
                    }
                }
            }
        } else if (houseType == 3) {
            // Area favours use the data source's area favour mark.
            AreaHouseFavorTaskMark mark = busModule.getDataSource().getAreaHouseFavorTaskMark();
            List<Long> houseIds = favorTaskMark.getHouseIds();
            for (int i = 0; i < houseIds.size(); i++) {
                // Area favours are looked up as HouseDetailInfo, the same item type
                // BindModelHandler puts into getAreaHouseStore.
                HouseDetailInfo houseDetailInfo = (HouseDetailInfo) busModule.getAreaHouseStore().getItem(houseIds.get(i));
                if (houseDetailInfo != null) {
                    if (actionType == 1) {
                        busModule.getAreaHouseStore().removeItem(mark, houseDetailInfo);
                    } else if (actionType == 2) {
                        busModule.getAreaHouseStore().addItem(mark, houseDetailInfo);
                    }
                }
            }
        }
    }
}

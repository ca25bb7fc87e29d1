/*
 * Singleton that assembles the tool menu for the connected shelf. getData clears one shared list
 * and refills it in a fixed order: up and down, then flip buttons, then either the three
 * all-position items plus stop or the lift and tilt memory buttons. The
 * vertical_and_rotate_position boolean resource decides between those last two. Tools are created
 * on first need and kept in fields, so rebuilding the menu reuses them. movePosition, savePosition
 * and stopAll drive the three all-position items directly.
 */
package app.device.electric.menu;

import com.renvivex.electricshelf.smart.R;
import com.renvivex.electricshelf.view.smart.ToolsActionListener;

import electric.shelf.ElectricShelfManager;
import electric.shelf.PositionMode;
import com.renvivex.electricshelf.application.AppHolder;

import java.util.ArrayList;
import java.util.List;

public enum ToolManager {
    
    INSTANCE;

    private FlipHorizontalItem mFrontData;
    private FlipVerticalItem mBackData;

    private RotateOneTool mRotateOneData;
    private RotateTwoTool mRotateTwoData;

    private OkinRotateOneTool mOKINRotateOneData;
    private OkinRotateTwoTool mOKINRotateTwoData;
    private OkinVerticalOneTool mOKINVerticalOneData;
    private OkinVerticalTwoTool mOKINVerticalTwoData;
    private StopTool mStopData;

    private PositionOneItem mVerticalOneData;
    private PositionTwoItem mVerticalTwoData;

    private UpTool mUpData;
    private DownItem mDownData;

    /**
     * Created at declaration and never reassigned, unlike the lazily built tools above, so
     * movePosition and savePosition can reach them before any getData call.
     */
    private AllPositionOneItem mAllOneData = new AllPositionOneItem();
    private AllPositionTwoItem mAllTwoData = new AllPositionTwoItem();
    private AllPositionThreeItem mAllThreeData = new AllPositionThreeItem();

    /**
     * This is the list getData returns, so a caller holding it sees it cleared and refilled on the
     * next getData call.
     */
    List<MenuItem> mBaseToolsData = new ArrayList<>();
    
    private void addBaseButton(int version) {
        
        // Version 0 or below gets no up and down buttons.
        if((version >= 1)) {
            // 向上
            if(mUpData == null) {
                mUpData = new UpTool();
            }
            mBaseToolsData.add(mUpData);
            
            if(mDownData == null) {
                mDownData = new DownItem();
            }
            mBaseToolsData.add(mDownData);
        }


    }
    
    /**
     * Adds the two flip buttons, back then front, when version is at least 2. Example: EST at
     * version 5, OKIN at version 9 or any SMART shelf adds nothing, while an EST shelf at version
     * 3 adds both.
     */
    private void addRotationButton(int version) {


        if (ElectricShelfManager.INSTANCE.getElectricType()==PositionMode.EST && version == 5) {

            return;
        }



        if (ElectricShelfManager.INSTANCE.getElectricType()==PositionMode.OKIN && version == 9) {

            return;
        }



        if ((ElectricShelfManager.INSTANCE.getElectricType()==PositionMode.OKIN) && version == 9) {

            return;
        }


        if (ElectricShelfManager.INSTANCE.getElectricType()==PositionMode.SMART) {
          return;
        }

        if (version >= 2) {

            // 电动正反翻
            if (mBackData == null) {
                mBackData = new FlipVerticalItem();
            }
            mBaseToolsData.add(mBackData);

            if (mFrontData == null) {
                mFrontData = new FlipHorizontalItem();
            }
            mBaseToolsData.add(mFrontData);
        }
    }

    /**
     * Adds the two tilt memory buttons. OKIN position support takes priority and ignores version.
     * Otherwise, plain position support with version 2 or more adds RotateOneTool and
     * RotateTwoTool. The EST 5 and OKIN 9 exits match the flip buttons, but SMART is not excluded
     * here.
     */
    private void addRotatePositionButton(int version) {


        if (ElectricShelfManager.INSTANCE.getElectricType()==PositionMode.EST && version == 5) {

            return;
        }



        if (ElectricShelfManager.INSTANCE.getElectricType()==PositionMode.OKIN && version == 9) {

            return;
        }



        if ((ElectricShelfManager.INSTANCE.getElectricType()==PositionMode.OKIN) && version == 9) {

            return;
        }


        if(ElectricShelfManager.INSTANCE.supportOKINPosition()) {
            if(mOKINRotateOneData == null) {
                mOKINRotateOneData = new OkinRotateOneTool();
            }
            mBaseToolsData.add(mOKINRotateOneData);

            if(mOKINRotateTwoData == null) {
                mOKINRotateTwoData = new OkinRotateTwoTool();
            }
            mBaseToolsData.add(mOKINRotateTwoData);

        }
        else if(ElectricShelfManager.INSTANCE.supportPosition() && version >= 2) {

            if(mRotateOneData == null) {
                mRotateOneData = new RotateOneTool();
            }
            mBaseToolsData.add(mRotateOneData);
            
            if(mRotateTwoData == null) {
                mRotateTwoData = new RotateTwoTool();
            }
            mBaseToolsData.add(mRotateTwoData);
            
        }
    }
    
    /**
     * Called only for the combined position layout, and adds the stop button only when the shelf
     * reports stop support.
     */
    private void addStopButton() {
        if(ElectricShelfManager.INSTANCE.supportStop()) {
            
            if(mStopData == null) {
                mStopData = new StopTool();
            }
            mBaseToolsData.add(mStopData);
            
        }
    }
    
    /**
     * Adds the two lift memory buttons, OKIN versions first. The plain versions need position
     * support and version 1 or more. No shelf type or version is excluded up front.
     */
    private void addVerticalPositionButton(int version) {

        if(ElectricShelfManager.INSTANCE.supportOKINPosition()) {
            if(mOKINVerticalOneData == null) {
                mOKINVerticalOneData = new OkinVerticalOneTool();
            }
            mBaseToolsData.add(mOKINVerticalOneData);

            if(mOKINVerticalTwoData == null) {
                mOKINVerticalTwoData = new OkinVerticalTwoTool();
            }
            mBaseToolsData.add(mOKINVerticalTwoData);
        }
        else if(ElectricShelfManager.INSTANCE.supportPosition() && (version >= 1)) {

            if(mVerticalOneData == null) {
                mVerticalOneData = new PositionOneItem();
            }
            mBaseToolsData.add(mVerticalOneData);
            
            if(mVerticalTwoData == null) {
                mVerticalTwoData = new PositionTwoItem();
            }
            mBaseToolsData.add(mVerticalTwoData);
        }
        
    }
    
    private void addVerticalRotatePositionButton(int version) {

        // The same three instances are added on each call, since they are never rebuilt.
        if (ElectricShelfManager.INSTANCE.supportPosition() && (version >= 1)) {
            mBaseToolsData.add(mAllOneData);
            mBaseToolsData.add(mAllTwoData);
            mBaseToolsData.add(mAllThreeData);

        }

    }
    
    /**
     * Example: version 1, the resource false, plain position support and no OKIN support give up,
     * down, PositionOneItem and PositionTwoItem, because the flip and tilt buttons need version 2.
     */
    public List<MenuItem> getData() {
        // Clearing first keeps repeated calls from stacking duplicate entries.
        mBaseToolsData.clear();
        
        int currentVersion = ElectricShelfManager.INSTANCE.getElectricShelfVersion(false, false);
        addBaseButton(currentVersion);
        addRotationButton(currentVersion);
        
        // The resource chooses between the combined position layout with stop and the separate
        // lift and tilt memory layout.
        if(AppHolder.INSTANCE.getContext().getResources()
                        .getBoolean(R.bool.vertical_and_rotate_position)) {

            addVerticalRotatePositionButton(currentVersion);
            addStopButton();
        }
        else {
            addVerticalPositionButton(currentVersion);
            addRotatePositionButton(currentVersion);
        }

        return mBaseToolsData;
    }



    /**
     * Unlike getData, this ignores version and shelf type and builds four new tools bound to the
     * given listener on every call.
     */
    public List<MenuItem> getSmartData(ToolsActionListener listener) {

        List<MenuItem> data = new ArrayList<>();

        data.add(new UpButtonTool(listener));
        data.add(new DownButtonTool(listener));

        data.add(new VerticalOneTool(listener));

        data.add(new VerticalTwoTool(listener));


        return data;


    }

    /**
     * Taps an all-position item by index, counting from 1. It returns false when the resource is
     * false or the index is outside 1 to 3. Otherwise it returns true, because the three fields
     * are never null.
     */
    public boolean movePosition(int index) {

        if (AppHolder.INSTANCE.getContext().getResources()
                .getBoolean(R.bool.vertical_and_rotate_position)==false ) {

            return false;
        }

        switch (index) {
            case 1:
                if (mAllOneData != null) {
                    mAllOneData.getAction().onClick();
                }
                return mAllOneData != null;
            case 2:
                if (mAllTwoData != null) {
                    mAllTwoData.getAction().onClick();
                }
                return mAllTwoData != null;
            case 3:
                if (mAllThreeData != null) {
                    mAllThreeData.getAction().onClick();
                }
                return mAllThreeData != null;
            default:
                return false;
        }
    }

    /**
     * Long-presses an all-position item by index from 1, with the same return rules as
     * movePosition.
     */
    public boolean savePosition(int index) {

        if (AppHolder.INSTANCE.getContext().getResources()
                .getBoolean(R.bool.vertical_and_rotate_position)==false ) {

            return false;
        }

        switch (index) {
            case 1:
                if (mAllOneData != null) {
                    mAllOneData.getAction().onLongPress();
                }
                return mAllOneData != null;
            case 2:
                if (mAllTwoData != null) {
                    mAllTwoData.getAction().onLongPress();
                }
                return mAllTwoData != null;
            case 3:
                if (mAllThreeData != null) {
                    mAllThreeData.getAction().onLongPress();
                }
                return mAllThreeData != null;
            default:
                return false;
        }
    }


    /**
     * Clears pending messages on all three all-position items and always returns true.
     */
    public boolean stopAll() {

        if (mAllOneData != null) {
            mAllOneData.removeAllMessages();
        }

        if (mAllTwoData != null) {
            mAllTwoData.removeAllMessages();
        }
        if (mAllThreeData != null) {
            mAllThreeData.removeAllMessages();
        }

        return true;
    }
}

/*
 * Drives an admin window that reports on and edits time-clock punch files. Each punch is one file
 * under /var/PHATClock/punchLogs/<year>/<user>/, named mmdd.hhmm77-type.txt. A report request goes
 * from generateReport through getSummary to the per-user, per-year getUserSummary, which scans a
 * directory, keeps names inside an inclusive mmdd range and totals the milliseconds in logout and
 * admin punches. A report for one user fills the year box, a chosen year fills the punch box, and
 * a chosen punch fills the date, time, type and hours fields. Add, delete and modify read those
 * fields plus shared state (editUser, editYear, millisWorked, punchContents), and a modify relies
 * on deletePunch running before addPunch.
 */
import com.apple.cocoa.application.NSBox;
import com.apple.cocoa.application.NSButton;
import com.apple.cocoa.application.NSComboBox;
import com.apple.cocoa.application.NSMatrix;
import com.apple.cocoa.application.NSTextField;
import com.apple.cocoa.application.NSWorkspace;

import java.io.File;
import java.lang.reflect.Array;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PhatReCon extends Object
{
    /*PhatReCon adjusts or generates logs*/

    public NSButton button_Add;
    public NSButton button_Delete;
    public NSButton button_Modify;
    public NSButton button_Report;
    public NSTextField editErrorText;
    public NSTextField editDate;
    public NSTextField editTime;
    public NSTextField genErrorText;
    public NSTextField hoursWorked;
    public NSTextField startDateGen;
    public NSTextField endDateGen;
    public NSTextField timeComment;
    public NSComboBox logType;
    public NSComboBox punchNameBox;
    public NSComboBox userNameBox;
    public NSComboBox yearBox;
    public NSMatrix reportChoice;
    public NSBox editBox;
    
    /**
     * User whose punches are being edited; the empty string means no single user, as set for "All
     * Users" and at start, which makes prepEditStuff clear the edit controls.
     */
    String editUser;
    /**
     * Report bounds as yyyymmdd text, set only when the report button sends generateReport and
     * reused by reports that follow an add, delete or modify; mmdd "0100" and "1232" sort below
     * and above every real day.
     */
    String startDate;
    String endDate;
    String displayString;
    /**
     * Text of the punch removed during a modify, kept between deletePunch and addPunch so the
     * rewritten file carries the old text after a blank line.
     */
    String punchContents;
    long assumedLoginTime;
    /**
     * Milliseconds worked, written into logout and admin punches; set from the hours field by
     * hoursWorkedEdited or read from a file by timeWorkedForPunch.
     */
    long millisWorked;
    /**
     * Year whose punch directory is edited; 0 until yearChosen parses one, and checkEditPath
     * treats zero or below as no valid path.
     */
    int editYear;
    /**
     * Set from the year box markers: a '>' after the year limits the listed punches by the report
     * start date, a '<' by the report end date.
     */
    boolean honorStartDate;
    boolean honorEndDate;
    boolean editPathIsValid;
    /**
     * Users found under the punch-log root, sorted by name in awakeFromNib; getSummary walks it
     * for the all-users report.
     */
    TimeClockUserList uList;

    public boolean addPunch(Object sender)
    {
        // These handlers run first so editTime is normalized to hh:mm and millisWorked is
        // recomputed from the hours field; the Add and Modify states they may set are overridden a
        // few lines below.
        startDateEdited(sender);
        endDateEdited(sender);
        hoursWorkedEdited(sender);
        
        String filePath;
        filePath = "/var/PHATClock/punchLogs/" + editYear + "/" + editUser + "/";
        String newPunchName;
        // Name layout is mmdd + "." + hhmm + "77-" + type + ".txt"; other code reads mmdd from
        // characters 0-3 and hh, mm from characters 5-8, so the cleaned date loses the slash of
        // mm/dd and must come out as exactly four digits.
        newPunchName = new SloppySyntaxFixer().clean(editDate.stringValue()).replace("/", "") + "." + editTime.stringValue().substring(0, 2) + editTime.stringValue().substring(3,5) + "77-" + logType.stringValue() + ".txt";
        filePath = filePath + newPunchName;
        File newPunch;
        newPunch = new File(filePath);
        
        // Add is disabled whatever the outcome, and Modify follows Delete, so Modify stays usable
        // only while a selected existing punch is still deletable.
        button_Add.setEnabled(false);
        button_Modify.setEnabled(button_Delete.isEnabled());
        if(newPunch.exists())
        {
            // Only a direct add reports the clash here; during a modify, modifyPunch shows its own
            // message when this returns false.
            if (sender==button_Add)
            {
                editErrorText.setStringValue("Punch already exists, can not add");
            }
            return false;
        } else {
            String newPunchContents;
            // Stays "punchError" when the type box holds anything other than login, logout or
            // admin. The contents are the user, a 0 line and the type, with the milliseconds on a
            // fourth line for logout and admin.
            newPunchContents = "punchError";
            if (logType.stringValue().compareTo("login")==0 )
            {
                newPunchContents = editUser + "\n0\n" + "login";
            } else if (logType.stringValue().compareTo("logout")==0) {
                newPunchContents = editUser + "\n0\n" + "logout\n" + millisWorked;
            } else if (logType.stringValue().compareTo("admin")==0) {
                newPunchContents = editUser + "\n0\n" + "admin\n" + millisWorked;
            }
            // In a modify, deletePunch has just stored the old file's text in punchContents, so
            // the new punch keeps it below a blank line.
            if (sender==button_Modify)
            {
                newPunchContents = newPunchContents + "\n\n" + punchContents;
            }
            new WriteFile(filePath).contentsAsString(newPunchContents);
            // The file is checked again after writing to confirm it was made; only then is its
            // name added to the punch box.
            if (newPunch.exists())
            {
                punchNameBox.setStringValue(newPunchName);
                punchNameBox.addItemWithObjectValue(newPunchName);
                // modifyPunch regenerates the report itself, so only a plain add does it here.
                if (sender==button_Add)
                {
                    generateReport(sender);
                }
                return true;
            } else {
                System.out.println("Unable to add punch");
            }
        }
        return false;
    }

    public boolean deletePunch(Object sender)
    {
        String filePath;
        filePath = "/var/PHATClock/punchLogs/" + editYear + "/" + editUser + "/" + punchNameBox.stringValue();
        File badPunch;
        badPunch = new File(filePath);
        button_Delete.setEnabled(false);
        if (badPunch.exists())
        {
            // For a modify the old contents must be read before the delete, because addPunch
            // appends them to the replacement.
            if (sender==button_Modify)
            {
                punchContents = new ReadFile(filePath).contentsAsString();
            }
            badPunch.delete();
            // The result of delete is not used; the file is tested again instead, and a file still
            // present counts as failure.
            if (badPunch.exists())
            {
                editErrorText.setStringValue("Punch still exists, unable to delete");
                return false;
            } else {
                if(punchNameBox.objectValueOfSelectedItem()!=null)
                {
                    // The list entry is removed only when the typed text equals the selected item,
                    // so a hand-edited name does not remove some other entry.
                    if ( punchNameBox.stringValue().compareTo((String)punchNameBox.objectValueOfSelectedItem())==0)
                    {
                        punchNameBox.removeItemAtIndex(punchNameBox.indexOfSelectedItem());
                    }
                    punchNameBox.setStringValue("punch removed");
                }
                if (sender==button_Delete)
                {
                    generateReport(sender);
                }
                return true;
            }
        } else {
            editErrorText.setStringValue("Punch does not exist");
            return false;
        }
    }
    
    /**
     * Normalizes the time field and describes it in timeComment. The hour is compared as
     * two-character text: "00" is midnight, "12" noon, lower hours morning, and higher hours a
     * 12-hour pm time, so "14:05" gives "2:05 pm".
     */
    public void endDateEdited(Object sender)
    {
        String hh_mm;
        hh_mm = editTime.stringValue();
        hh_mm = new SloppySyntaxFixer().clean(hh_mm);
        hh_mm = timeStamp.hhmmClean(hh_mm);
        if (hh_mm.substring(0,2).compareTo("00") == 0)
        {
            timeComment.setStringValue("midnight");
        } else if (hh_mm.substring(0,2).compareTo("12") == 0)
        {
            timeComment.setStringValue("noon");
        } else if (hh_mm.substring(0,2).compareTo("12") < 0)
        {
            timeComment.setStringValue("morning");
        } else if (hh_mm.substring(0,2).compareTo("12") > 0)
        {
            timeComment.setStringValue((new Integer(hh_mm.substring(0,2)).intValue() - 12) + ":" + hh_mm.substring(3,5) + " pm");
        } 
        if (sender==editTime)
        {
            button_Add.setEnabled(true);
            button_Modify.setEnabled(button_Delete.isEnabled());
        }
        // The field itself is rewritten through hhmmClean alone, without the SloppySyntaxFixer
        // pass used on the local copy above.
        editTime.setStringValue(timeStamp.hhmmClean(editTime.stringValue()));
        if (logType.stringValue().compareTo("logout") == 0)
        {
            punchNameBox.indexOfSelectedItem(); //not sure what to do here
        }
    }
    
    /**
     * Dates are recomputed only when the report button sends this. After an add, delete or modify,
     * the last report's startDate and endDate are reused, so a report must have run first.
     */
    public void generateReport(Object sender)
    {
        genErrorText.setStringValue("Fixin to prepeare to generate a report");
        int terseness = reportChoice.selectedCell().tag();
        genErrorText.setStringValue("Generating report for " + userNameBox.stringValue());
        
        String userName;
        // For "All Users" the name is emptied, which getSummary takes as every user, and editUser
        // is cleared so the edit box resets further down.
        if (userNameBox.stringValue().compareTo("All Users")==0)
        {
            userName = "";
            editUser = "";
        } else {
            userName = userNameBox.stringValue();
        }
        
        if (sender==button_Report)
        {
            // Empty bounds default to the current year: an empty start gives yyyy0100 and an empty
            // end gives yyyy1232. With only an end date, the start is 0101 of the year in the
            // first four characters of the raw end text.
            if (startDateGen.stringValue().compareTo("")==0)
            {
                if (endDateGen.stringValue().compareTo("")==0)
                {
                    startDate = timeStamp.year() + "0100";
                    endDate = timeStamp.year() + "1232";
                } else {
                    endDate = new SloppySyntaxFixer().clean(endDateGen.stringValue());
                    startDate = endDateGen.stringValue().substring(0,4) + "0101";
                }
            } else {
                startDate = new SloppySyntaxFixer().clean(startDateGen.stringValue());
                if (endDateGen.stringValue().compareTo("")==0)
                {
                    endDate = timeStamp.year() + "1232";
                } else {
                    endDate = new SloppySyntaxFixer().clean(endDateGen.stringValue());
                }
            }
        }
        genErrorText.setStringValue("Generating report for selected user(s)");
        String displayString;
        // Bounds entered in reverse are swapped for the summary, but the stored startDate and
        // endDate, and the report file name, keep the entered order.
        if (startDate.compareTo(endDate) < 0)
        {
            displayString = getSummary(terseness, userName, startDate, endDate);
        } else {
            displayString = getSummary(terseness, userName, endDate, startDate);
        }
        // Results under 50 characters go straight to the status field. Longer ones are written to
        // a /tmp text file named by the bounds and user, then opened with NSWorkspace.
        if (displayString.length() < 50)
        {
            genErrorText.setStringValue(displayString);
        } else {
            String fileName;
            fileName = "/tmp/PHATC-Report_" + startDate + "-" + endDate;
            if (userName.length()>0)
            {
                fileName = fileName + "-" + userName;
            }
            fileName = fileName + ".txt";
            new WriteFile(fileName).contentsAsString(displayString);
            NSWorkspace.sharedWorkspace().openFile(fileName);
            genErrorText.setStringValue("opening log in external text editor");
        }
        // An empty result replaces the status with a no-data message. Otherwise editUser takes the
        // reported name, empty for all users, and prepEditStuff refreshes the edit controls.
        if (displayString.length()<1)
        {
            genErrorText.setStringValue("no data for " + userName + " between " + startDate + " and " + endDate);
        } else {
            editUser = userName;
            prepEditStuff(sender);
        }
        return;
    }
    
    /**
     * Tests the current user's directory for editYear and caches the answer in editPathIsValid.
     */
    private boolean checkEditPath()
    {
        return checkEditPath("/var/PHATClock/punchLogs/" + editYear + "/" + editUser + "/");
    }

    private boolean checkEditPath(String testpath)
    {
        // Zero, the value awakeFromNib sets, means no year has been chosen, so the path is invalid
        // without touching the file system.
        if (editYear<=0)
        {
            editPathIsValid = false;
            return false;
        }
        if (new File(testpath).isDirectory())
        {
            editPathIsValid = true;
        } else {
            editPathIsValid = false;
        }
        return editPathIsValid;
    }

    /**
     * Handles three cases: with no single user it clears the year and punch boxes; after a report
     * it fills the year box; on a user choice it enables adding when that user's directory for
     * editYear exists. Any other sender returns without change.
     */
    private void prepEditStuff(Object sender)
    {
        if (editUser.length()<=0)
        {
            editBox.setTitle("Generate report for single user to edit punches");
            yearBox.removeAllItems();
            yearBox.setStringValue("");
            punchNameBox.removeAllItems();
            punchNameBox.setStringValue("");
            return;
        }
        // Years run from startDate to endDate, and markers tell yearChosen which bounds to honor.
        // For 2022 to 2024 the items are "2022 >-", "2022", "2023", "2024" and "2024 -<"; a
        // one-year report gives "2022" and "2022 ><".
        if (sender==button_Report)
        {
            int count;
            count = new Integer(startDate.substring(0,4));
            int countLimit;
            countLimit = new Integer(endDate.substring(0,4));
            yearBox.removeAllItems();
            if (count==countLimit)
            {
                yearBox.addItemWithObjectValue("" + count);
                yearBox.addItemWithObjectValue("" + count + " ><");
                yearBox.setStringValue("choose");
            } else {
                yearBox.addItemWithObjectValue("" + count + " >-");
                while (count<=countLimit)
                {
                    yearBox.addItemWithObjectValue("" + count);
                    count++;
                }
                yearBox.addItemWithObjectValue("" + countLimit + " -<");
                yearBox.setStringValue("choose");
            }
            editBox.setTitle("Edit Punches for " + editUser);
            punchNameBox.removeAllItems();
            punchNameBox.setStringValue("choose year to edit punches");
            return;
        }
        if (sender==userNameBox) 
        {
            button_Delete.setEnabled(false);
            button_Modify.setEnabled(false);
            // editYear may still hold a year chosen earlier, so this tests that year's directory
            // for the newly chosen user.
            if (checkEditPath())
            {
                button_Add.setEnabled(true);
                yearBox.removeAllItems();
                punchNameBox.removeAllItems();
                punchNameBox.setStringValue("");
                editBox.setTitle("Add Punches for " + editUser);
                genErrorText.setStringValue("Generate report to modify punches");
            } else {
                editBox.setTitle("Generate report for single user to modify punches");
            }
            return;
        }
    }

    public String getSummary(String userName, String startDate, String endDate)
    {
        return getSummary(1, userName, startDate, endDate);
    }

    /**
     * Any non-empty name compares greater than "" and gets one user's summary. The empty name
     * builds an all-users report that skips users with empty summaries and separates the rest by a
     * blank line for terseness 0 and 1, or by a single newline for 2 and above.
     */
    public String getSummary(int terseness, String userName, String startDate, String endDate)
    {
        String summaryString;
        if ( userName.compareTo("") > 0)
        {
            summaryString = getUserSummary(terseness, userName, startDate, endDate);
        } else {
            String accumulatedString;
            accumulatedString = "All active users report for " + startDate + " to " + endDate + "\n";
            int count;
            count = 0;
            while ( count < uList.size() )
            {
                summaryString = getUserSummary(terseness, ((TimeClockUser)uList.get(count)).userName(), startDate, endDate);
                if (summaryString.length()>0)
                {
                    if (terseness<2)
                    {
                        accumulatedString = accumulatedString + "\n\n" + summaryString;
                    } else {
                        accumulatedString = accumulatedString + "\n" + summaryString;
                    }
                }
                count++;
            }
            summaryString = accumulatedString;
        }
        return summaryString;
    }

    public String getUserSummary(String userName,String startDate, String endDate)
    {
        return getUserSummary(1, userName, startDate, endDate);
    }

    public String getUserSummary(int terseness, String userName,String startDate, String endDate)
    {
        //returns a string containing the report for userName from  startDate to endDate where dates are yyyymmdd
        String userTotalString = "";
        String userNextString = "";
        int year = new Integer(startDate.substring(0,4));
        // A range that crosses years becomes one call per year, joined by "######" lines with
        // empty parts skipped. Example: 20221115 to 20240310 runs 2022 from 1115 to 1232, 2023
        // from 0101 to 1232 and 2024 from 0101 to 0310.
        if (endDate.startsWith(""+year))
        {
            //within one year
            return getUserSummary(terseness, userName, ""+year, startDate.substring(4), endDate.substring(4));
        } else {
            //spans more than one year
            userTotalString = getUserSummary(terseness, userName, ""+year, startDate.substring(4), "1232");
            year++;
            while (year < new Integer(endDate.substring(0,4)).intValue())
            {
                userNextString = getUserSummary(terseness, userName, ""+year, "0101", "1232");
                // The first non-empty part starts the result, so no separator leads it.
                if (userTotalString.length()<1)
                {
                    userTotalString = userNextString;
                } else if (userNextString.length()>0) {
                    userTotalString = userTotalString + "\n######\n" + userNextString;
                }
                year++;
            }
            userNextString = getUserSummary(terseness, userName, ""+year, "0101", endDate.substring(4));
            if (userTotalString.length()<1)
            {
                userTotalString = userNextString;
            } else if (userNextString.length()>0) {
                userTotalString = userTotalString + "\n######\n" + userNextString;
            }
            return userTotalString;
        }
    }

    public String getUserSummary(String userName,String year, String mmddStart, String mmddEnd)
    {
        return getUserSummary(1, userName, year, mmddStart, mmddEnd);
    }

    /**
     * Lists one user's punches for one year whose first four characters fall in the inclusive mmdd
     * range, and totals the milliseconds stored in logout and admin punches. Terseness 0 lists
     * every matching name, with hours after logout and admin ones; 1 lists only those, as type,
     * month / day and hours; 2 keeps just the total line.
     */
    public String getUserSummary(int terseness, String userName,String year, String mmddStart, String mmddEnd)
    {
        if (uList.getUserWithName(userName).userName() == "")
        {
            return userName + " not a valid username\n";
        }
        DateFormat timeFormat;
        // In UTC, the ":mm" pattern turns a millisecond count into its minute remainder, which is
        // printed after the hour figure.
        timeFormat = new SimpleDateFormat(":mm");
        timeFormat.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        long accumulatedTime;
        accumulatedTime = 0;
        String directory;
        directory = "/var/PHATClock/punchLogs/" + year + "/" + userName + "/";
        String accumulatedString;
        accumulatedString = userName + " " + year + " from " + mmddStart + " to " + mmddEnd + '\n';
        accumulatedString = accumulatedString + "--------------------\n";
        if (new File(directory).isDirectory())
        {
            String[] fileList;
            // File.list gives names in no guaranteed order, so the report lines follow whatever
            // order the directory returns.
            fileList = new File(directory).list();
            int count;
            int countLimit;
            countLimit = Array.getLength(fileList);
            count = 0;
            while (count < countLimit)
            {
                String punchName;
                punchName = fileList[count];
                String line;
                line = punchName.substring(0,4);
                if (orderedStrings(mmddStart, line, mmddEnd))
                {
                    // An index above 0 matches the type anywhere after the first character, as in
                    // the "-logout" or "-admin" suffix.
                    if ((punchName.indexOf("logout")>0)||(punchName.indexOf("admin")>0))
                    {
                        long time;
                        // The text ReadFile returns for argument 4 is parsed as the milliseconds;
                        // text that is not a number ends the report with a NumberFormatException.
                        time = new Long(new ReadFile(directory + fileList[count]).contentsAsString(4)).longValue();
                        accumulatedTime = (accumulatedTime + time);
                        if (terseness==0)
                        {
                            // The ":mm" format reads the minute field of a Date in UTC, the
                            // minutes worked. Example: 9000000 ms gives ":30".
                            line = " -hours worked- " + LBMath.intDivulo(time,3600000) + timeFormat.format(new Date(time));
                            accumulatedString = accumulatedString + fileList[count] + line + "\n";
                        } else if (terseness==1) 
                        {
                            line = line + " -hours worked- " + LBMath.intDivulo(time,3600000) + timeFormat.format(new Date(time));
                            // For "1115.093077-logout.txt" worth 9000000 ms, this writes "logout
                            // 11 / 15 -hours worked- " followed by the hour figure and ":30".
                            accumulatedString = accumulatedString + punchName.substring(punchName.indexOf("-")+1,punchName.length()-4) + " " + line.substring(0,2) + " / " + line.substring(2) + "\n";
                        }
                    } else if (terseness==0)
                    {
                        accumulatedString = accumulatedString + fileList[count] + "\n";
                    }
                }
                count++;
            }
            accumulatedString = accumulatedString + "--------------------\n";
            // Terseness 2 drops the header and the per-punch lines, leaving one total line per
            // user.
            if (terseness==2)
            {
                accumulatedString = "";
            }
            accumulatedString = accumulatedString + userName + " time for this period " + LBMath.intDivulo(accumulatedTime,3600000) + timeFormat.format(new Date(accumulatedTime));
            // A period with no logged time returns the empty string even when login punches
            // matched, and callers treat that as no data.
            if (accumulatedTime>0)
            {
                return accumulatedString;
            }
        } 
        return "";
    }

    /**
     * Inclusive between-test by string order. It matches numeric order only for digit strings of
     * equal width, for example "0100" <= "0315" <= "1232".
     */
    private static boolean orderedStrings(String one, String two, String three)
    {
        return ((one.compareTo(two)<=0) && (two.compareTo(three)<=0));
    }

    /**
     * Parses hh:mm from the cleaned hours field into milliseconds: 02:30 gives (2*60+30)*60*1000 =
     * 9000000. Add and Modify are enabled only when the field itself sent the edit.
     */
    public void hoursWorkedEdited(Object sender)
    {
        if (sender==hoursWorked) 
        {
            button_Add.setEnabled(true);
            button_Modify.setEnabled(true);
        }
        hoursWorked.setStringValue(timeStamp.hhmmClean(hoursWorked.stringValue()));
        int hours;
        hours = new Integer(hoursWorked.stringValue().substring(0,2)).intValue();
        int minutes;
        minutes = new Integer(hoursWorked.stringValue().substring(3,5)).intValue();
        millisWorked = hours;
        millisWorked = millisWorked*60;
        millisWorked += minutes;
        millisWorked = millisWorked*60;
        millisWorked = millisWorked*1000;
    }
    
    /**
     * With the punch box as sender, it parses the punch name: characters 0-3 become the mm/dd
     * date, 5-8 the hh:mm time, and the suffix decides whether hours are read from the file or
     * blanked. Any other sender is handled as a type change that readies Add and Modify for the
     * edited values.
     */
    public void logTypeChosen(Object sender)
    {
        String punchName;
        punchName = punchNameBox.stringValue();
        if (sender == punchNameBox) 
        {
            editDate.setStringValue(punchName.substring(0,2) + "/" + punchName.substring(2,4));
            editTime.setStringValue(punchName.substring(5,7) + ":" + punchName.substring(7,9));
            if (punchName.endsWith("-logout.txt"))
            { 
                hoursWorked.setStringValue(timeWorkedForPunch(punchName));
                hoursWorked.setEnabled(true);
            } else if (punchName.endsWith("-login.txt"))
            {
                hoursWorked.setStringValue("");
                hoursWorked.setEnabled(false);
            } else if (punchName.endsWith("-admin.txt"))
            { 
                hoursWorked.setStringValue(timeWorkedForPunch(punchName));
                hoursWorked.setEnabled(true);
            }
            // endDateEdited normalizes the time just set and updates timeComment; its button
            // changes apply only when editTime is the sender.
            endDateEdited(sender); //reuse this routine for now
        } else {
            button_Add.setEnabled(true);
            button_Delete.setEnabled(false);
            button_Modify.setEnabled(true);
            if (logType.stringValue().compareTo("logout") == 0 )
            { 
                //User is editing an existing login to make it a logout
                logType.deselectItemAtIndex(logType.indexOfSelectedItem());
                hoursWorked.setEnabled(true);
                logType.setStringValue("logout");
            }
            if (logType.stringValue().compareTo("admin") == 0 )
            {
                //changed to admin
                logType.deselectItemAtIndex(logType.indexOfSelectedItem());
                hoursWorked.setEnabled(true);
                logType.setStringValue("admin");
            }
            if (logType.stringValue().compareTo("login") == 0 )
            { //User is editing an existing logout to make it a login
                logType.deselectItemAtIndex(logType.indexOfSelectedItem());
                hoursWorked.setEnabled(false);
                hoursWorked.setStringValue("");
                logType.setStringValue("login");
            }
        }
    }

    /**
     * Only logout and admin names are read. For any other name milliString stays empty, which Long
     * cannot parse, so callers pass only those two kinds. The parsed value is also stored in
     * millisWorked.
     */
    private String timeWorkedForPunch(String mmdd_hhmmss)
    {
        String directory;
        directory = "/var/PHATClock/punchLogs/" + editYear + "/" + editUser + "/";
        String milliString;
        milliString = "";
        if (mmdd_hhmmss.endsWith("-logout.txt") || mmdd_hhmmss.endsWith("-admin.txt"))
        { 
            //is a logout or admin punch
            milliString = new ReadFile(directory + mmdd_hhmmss).contentsAsString(4);
        }
        millisWorked = new Long(milliString).longValue();
        return timeStamp.hoursAndMinutes(millisWorked);
    }

    /**
     * Delete must run first. With button_Modify as sender it saves the old text, and it frees the
     * name so addPunch finds no existing file when date, time and type are unchanged. If the add
     * then fails, the old punch is already gone, and the message says so.
     */
    public void modifyPunch(Object sender)
    {
        if (deletePunch(sender))
        {
            if (addPunch(sender))
            {
                editErrorText.setStringValue("");
                generateReport(sender);
            } else {
                editErrorText.setStringValue("Punch DELETED - check values and add punch back");
            }
        } else {
            editErrorText.setStringValue("No change made - punch could not be deleted");
        }
    }

    /**
     * Sets the type box from the name's suffix and leaves only Delete enabled until a field is
     * edited. It then hands off to logTypeChosen with the same sender, which fills the fields from
     * the name when that sender is the punch box.
     */
    public void punchChosen(Object sender)
    {
        String punchName;
        punchName = punchNameBox.stringValue();
        if (punchName.endsWith("-login.txt"))
        { 
            logType.setStringValue("login");
            assumedLoginTime = 0;
        }
        if (punchName.endsWith("-logout.txt"))
        { 
            logType.setStringValue("logout");
        }
        if (punchName.endsWith("-admin.txt"))
        { 
            logType.setStringValue("admin");
            assumedLoginTime = 0;
        }
        button_Add.setEnabled(false);
        button_Modify.setEnabled(false);
        button_Delete.setEnabled(true);
        logTypeChosen(sender);
    }
    
    public void startDateEdited(Object sender)
    {
        button_Add.setEnabled(true);
        button_Modify.setEnabled(button_Delete.isEnabled());
    }

    public void userNameChosen(Object sender)
    {
        genErrorText.setStringValue("");
        editErrorText.setStringValue("");
        // Acts only when the name really changes. generateReport sets editUser to the reported
        // name, so picking the same name again leaves the edit controls as they are.
        if (editUser.compareTo(userNameBox.stringValue()) != 0)
        {
            editUser = userNameBox.stringValue();
            prepEditStuff(sender);
        }
    }

    /**
     * Lists the chosen year's punches for the user named in the user box. The first four
     * characters of the item are the year, and any markers after it decide whether the report's
     * start and end dates narrow the mmdd range.
     */
    public void yearChosen(Object sender)
    {
        editUser = userNameBox.stringValue();
        genErrorText.setStringValue("");
        button_Delete.setEnabled(false);
        button_Modify.setEnabled(false);
        button_Add.setEnabled(true);

        String yearString;
        yearString = yearBox.stringValue();
        // For "2022 >-" the '>' sits at index 5, so only the start date is honored. A plain "2022"
        // honors neither and lists the whole year, "0000" to "1232".
        honorStartDate = (yearString.indexOf(">") > 0);
        honorEndDate = (yearString.indexOf("<") > 0);
        if (yearString.length() > 4)
        {
            yearString = yearString.substring(0,4);
        }
        editYear = new Integer(yearString).intValue();
        
        String directory;
        directory = "/var/PHATClock/punchLogs/" + yearString + "/" + editUser + "/";
        
        String mmddStart;
        if (honorStartDate)
        {
            // A cleaned date is used, by its last four characters, only when it is exactly 8
            // characters long; anything else falls back to the whole-year bound.
            mmddStart = new SloppySyntaxFixer().clean(startDateGen.stringValue());
            if (mmddStart.length()!=8)
            {
                mmddStart = "0100";
            } else {
                mmddStart = mmddStart.substring(4);
            }
        } else {
            mmddStart = "0000";
        }

        String mmddEnd;
        if (honorEndDate)
        {
            mmddEnd = new SloppySyntaxFixer().clean(endDateGen.stringValue());
            if (mmddEnd.length()!=8)
            {
                mmddEnd = "1232";
            } else {
                mmddEnd = mmddEnd.substring(4);
            }
        } else {
            mmddEnd = "1232";
        }

        if (new File(directory).isDirectory()) //a sanity check
        {
            String[] fileList;
            fileList = new File(directory).list();
            int count;
            int countLimit;
            countLimit = Array.getLength(fileList);
    
            punchNameBox.removeAllItems();
            count = 0;
            while (count < countLimit)
            {
                String line;
                line = fileList[count].substring(0,4);
                if (orderedStrings(mmddStart, line, mmddEnd) )
                {
                    punchNameBox.addItemWithObjectValue(fileList[count]);
                }
                count++;
            }
            punchNameBox.setStringValue(punchNameBox.numberOfItems() + " punches from which to choose");
            //The above shows previously taken punches available for editing.
            // but what do we do about missing days?
        }
    }

    /**
     * Runs once the interface is loaded. It fills the user box from the punch-log root and resets
     * the shared edit state, so no punch can be changed before a report or a user choice.
     */
    public void awakeFromNib() 
    {
        String dir;
        dir = "/var/PHATClock/punchLogs/";
        userNameBox.setStringValue("Gathering Users...");
        endDateGen.setStringValue(timeStamp.yearMonthDay());
        startDateGen.setStringValue(timeStamp.yearMonthDay());
        genErrorText.window().makeKeyAndOrderFront(this); //show results immediately
        
        uList = new TimeClockUserList();
        int totalUsersEver;
        totalUsersEver = uList.populateFromDirectory(dir);
        uList.sortByUsername();

        //okay, lets trust the users are in order.
        int count;
        count = 0;
        // totalUsersEver is the count returned by populateFromDirectory and serves as the number
        // of entries read from uList.
        while( count < totalUsersEver )
        {
            userNameBox.addItemWithObjectValue(( (TimeClockUser)uList.get(count) ).userName());
            count++;
        } 
        userNameBox.setStringValue("All Users");
        editUser = "";
        editErrorText.setStringValue("");
        button_Add.setEnabled(false);
        button_Delete.setEnabled(false);
        button_Modify.setEnabled(false);
        logType.removeAllItems();
        logType.addItemWithObjectValue("login");
        logType.addItemWithObjectValue("logout");
        logType.addItemWithObjectValue("admin");
        logType.setStringValue("type");
        assumedLoginTime = 0;
        editUser = "";
        editYear = 0;
        editPathIsValid = false;
    }
}

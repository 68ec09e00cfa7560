/*
 * Handles the result of a tag or alias request (a GroupRecord). It splits the applied and pending
 * items by prefix: items starting with itemOld count as aliases, items starting with itemNew count
 * as tags, and items with neither prefix are ignored. It then records the outcome with PushManager
 * and posts TagResultNotifier and/or AliasResultNotifier to the main thread. The tag part runs
 * before the alias part, and one record can trigger both.
 */
package app.component;

import apkmanager.stringen.v1.H0b32be7e;

import app.packet.GroupRecord;
import app.task.Action;
import app.task.Dispatcher;
import app.task.PushManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class TagAliasResultHandler extends SignedNotificationGuard
{
 
    TagAliasResultHandler(Action packet)
    {
        super(packet);
    }
 
    @Override
    protected final void execute(Action packet)
    {
    	final GroupRecord record = (GroupRecord)packet;
        List timestamps = record.getItems();
        List recovery = record.getPending();
        
        // tags and aliases come from the applied items; taskRecovery (pending tags) and
        // cleanupRecovery (pending aliases) come from the pending items.
        final List tags = new ArrayList();
        final List aliases = new ArrayList();
        final List taskRecovery = new ArrayList();
        final List cleanupRecovery = new ArrayList();
        int defaultId = record.getState();
        String taskState = record.getRequestId();
 
        final String itemNew  = H0b32be7e._se_v1("").intern();
        final String itemOld  = H0b32be7e._se_v1("").intern();
        
        if(timestamps != null)
        {
        	final Iterator timestampIterator = timestamps.iterator();
        	
            do
            {
                if(!timestampIterator.hasNext())
                {
                    break;
                }

                String item = (String)timestampIterator.next();
                // itemOld is tested first, so an item starting with both prefixes counts as an
                // alias. String.replace removes every occurrence of the prefix, not only the
                // leading one.
                if(item.startsWith(itemOld))
                {
                    String name = item.replace(itemOld, "");
                    aliases.add(name);
                } else
                if(item.startsWith(itemNew))
                {
                    String name = item.replace(itemNew, "");
                    tags.add(name);
                }
            } while(true);
        }
 
        if(recovery != null)
        {
        	final Iterator recoveryIterator = recovery.iterator();
        	
            do
            {
                if(!recoveryIterator.hasNext())
                {
                    break;
                }

                String item = (String)recoveryIterator.next();
                if(item.startsWith(itemOld))
                {
                    String name = item.replace(itemOld, "");
                    cleanupRecovery.add(name);
                } else
                if(item.startsWith(itemNew))
                {
                    String name = item.replace(itemNew, "");
                    taskRecovery.add(name);
                }
            } while(true);
        }
      
        // This part runs when any tag was applied or is pending.
        if(!tags.isEmpty() || !taskRecovery.isEmpty())
        {
            if(!tags.isEmpty())
            {
            	PushManager.getInstance().addTimestampedEntries(tags);
            }

            // Pending tags override the reported state. For example, state 0 with one pending tag
            // sends 10000 to onRequestState, while the notifier still receives the original state
            // 0.
            int stateNumber = !taskRecovery.isEmpty() ? 10000 : defaultId;
            PushManager.getInstance().onRequestState(record.getRequestId(), stateNumber);
            Dispatcher.postToMain(new TagResultNotifier(this, defaultId, tags, taskRecovery, taskState));
        }

        if(aliases.isEmpty() && cleanupRecovery.isEmpty())
        {
            return;
        }

        if(aliases.size() > 0)
        {
            // Only the first alias is stored through setAlias; any others are only passed on to
            // the callback.
            String alias = (String)aliases.get(0);
            PushManager.getInstance().setAlias(alias);
        }
        // The alias part reports the original state even when aliases are pending. A record with
        // both kinds reports the same request id twice.
        PushManager.getInstance().onRequestState(record.getRequestId(), defaultId);
        Dispatcher.postToMain(new AliasResultNotifier(this, defaultId, aliases, cleanupRecovery, taskState));
    }
}

package com.elvora.grantthornton.database.repository

import com.elvora.grantthornton.database.dao.item.ItemDao
import com.elvora.grantthornton.database.model.ItemHead
import com.elvora.grantthornton.ui.manager.saveImage
import kotlinx.coroutines.flow.Flow

class ItemRepository(private val itemDao: ItemDao, private val imageRootPath :String)  {

    // get all items per category
    suspend fun getItems(categoryId: Int): Flow<List<ItemHead>> {
        return itemDao.getAllItemsDistinct(categoryId)
    }

    // add an item
    suspend fun addItem(itemHead: ItemHead, isEnglish: Boolean): Boolean{
        // save image and store its path in the item
        itemHead.image = saveImage(itemHead.image, imageRootPath)
        // An empty path means the image was not saved; the item is then never inserted or updated.
        if (itemHead.image.isEmpty()) {
            return false
        }
        // The count decides between inserting a new row and updating the existing one for this id
        // and category.
        val nbItems = itemDao.getNbItems(itemHead.id, itemHead.categoryId)
        return addUpdateItem(nbItems, isEnglish, itemHead)
    }

    private suspend fun addUpdateItem(nbItems: Int, isEnglish: Boolean, itemHead: ItemHead): Boolean{
        // if empty, add a new item
        if(nbItems <= 0){
            return itemDao.insert(itemHead) != 0L
        }
        // if the item already exists, update its image and the title of the current language
        return if(!isEnglish){
            itemDao.updateFrench(itemHead.id, itemHead.categoryId, itemHead.image, itemHead.titleFrench) != 0
        } else{
            itemDao.updateEnglish(itemHead.id, itemHead.categoryId, itemHead.image, itemHead.titleEnglish) != 0
        }
    }

    suspend fun isFavorite(id: Int, category: Int): Boolean?{
        return itemDao.isFavorite(id, category)
    }

    suspend fun setFavorite(item: ItemHead) {
        // Stores the opposite of the flag held by the passed item, so a stale item toggles from
        // its old state.
        itemDao.setFavorite(item.id, item.categoryId, !item.isFavorite)
    }

    suspend fun getAllFavorites(): Flow<List<ItemHead>> {
        return itemDao.getAllItemsFavoriteDistinct()
    }
    suspend fun getNbFavorites(): Int{
        return itemDao.getNbFavorites()
    }

    suspend fun isEmpty(category: Int): Boolean{
        // True only when the count returned for the category is zero.
        return itemDao.isEmpty(category) == 0
    }
}
